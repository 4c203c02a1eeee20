package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One decrypted call to the stand-in backend: its method, its parameters and the store. */
public class Req {
    public final String method;
    public final JsonObject params;
    public final Store store;

    Req(String method, JsonObject params, Store store) {
        this.method = method;
        this.params = params;
        this.store = store;
    }

    /** The parameter as text, "" when absent or null. */
    public String str(String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public boolean has(String name) {
        return !str(name).isEmpty();
    }

    /** The parameter as an int, or def when absent or not a number. */
    public int num(String name, int def) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The text parameter, refused with the message when it is blank. */
    public String need(String name, String message) {
        String v = str(name).trim();
        if (v.isEmpty()) throw new Fail(message);
        return v;
    }

    /** The courier whose session the call carries: 20026 when the session is unknown or ended, 20027 when a later login replaced it. */
    public JsonObject courier() {
        return store.courierBySession(str("crowd_id"), str("crowd_session"));
    }
}
