package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** What a courier's device reports in the background: online time and push token (the position is kept by AccountApi). */
public class DeviceApi {
    /** the app reports online time once every ten minutes on duty */
    static final int REPORT_MINUTES = 10;

    static void register(StubServer s) {
        s.method("crowd.add_crowd_online", DeviceApi::addOnline);
        s.method("crowd.upload_push_token", r -> {
            r.courier().addProperty("push_token", r.need("push_token", "推送标识为空"));
            return null;
        });
        s.admin("device", (q, store) -> device(store, q.get("phone").getAsString()));
    }

    private static JsonElement addOnline(Req r) {
        JsonObject c = r.courier();
        if (!"1".equals(c.get("is_open").getAsString())) throw new Fail("您还未开工");
        int minutes = c.has("online_minutes") ? c.get("online_minutes").getAsInt() : 0;
        c.addProperty("online_minutes", minutes + REPORT_MINUTES);
        return null;
    }

    /** The courier's last position, online minutes and push token as the device reported them. */
    private static JsonObject device(Store store, String phone) {
        JsonObject c = store.courierByPhone(phone);
        if (c == null) throw new Fail("no courier with that phone");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"latitude", "longitude", "location_time", "online_minutes", "push_token"}) {
            if (c.has(k)) d.add(k, c.get(k));
        }
        return d;
    }
}
