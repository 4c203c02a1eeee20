package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The stand-in backend's state, kept in memory and seeded from the data files under stubs/server/data. */
public class Store {
    public final File dir;
    public final Map<String, JsonObject> couriers = new LinkedHashMap<>();
    /** session -> crowd_id, for every session ever given and not logged out */
    public final Map<String, String> sessions = new HashMap<>();
    /** named lists that the areas keep (orders, messages, feedback, ledger ...) */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonObject> seeds = new HashMap<>();
    private final Random random = new Random();
    private int sequence = 1000;

    Store(File dir) {
        this.dir = dir;
    }

    public synchronized String nextId() {
        return String.valueOf(++sequence);
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** The seed data file data/<name>.json. */
    public synchronized JsonObject seed(String name) {
        JsonObject seed = seeds.get(name);
        if (seed == null) {
            try {
                seed = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "data/" + name + ".json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            seeds.put(name, seed);
        }
        return seed;
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    public JsonObject courierByPhone(String phone) {
        for (JsonObject c : couriers.values()) {
            if (phone.equals(c.get("crowd_phone").getAsString())) return c;
        }
        return null;
    }

    /** A new session for the courier; the sessions it had before answer 20027 from now on. */
    public String newSession(JsonObject courier) {
        String session = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(session, courier.get("crowd_id").getAsString());
        courier.addProperty("session", session);
        return session;
    }

    JsonObject courierBySession(String crowdId, String session) {
        String owner = sessions.get(session);
        JsonObject courier = owner == null ? null : couriers.get(owner);
        if (courier == null || !owner.equals(crowdId)) throw new Fail(20026, "登录已过期，请重新登录");
        if (!session.equals(courier.get("session").getAsString())) throw new Fail(20027, "您的账号已在其他设备登录");
        return courier;
    }

    public void endSession(String session) {
        sessions.remove(session);
    }

    /** One page (1-based) of a list, as {total, pages, list} the app's paged screens read. */
    public static JsonObject page(List<JsonObject> rows, int pageNo, int size) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = (Math.max(pageNo, 1) - 1) * size; i < rows.size() && list.size() < size; i++) list.add(rows.get(i));
        data.addProperty("total", String.valueOf(rows.size()));
        data.addProperty("pages", String.valueOf(Math.max(1, (rows.size() + size - 1) / size)));
        data.add("list", list);
        return data;
    }

    /** A copy of an object without the given keys. */
    public static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) copy.remove(k);
        return copy;
    }

    public static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }
}
