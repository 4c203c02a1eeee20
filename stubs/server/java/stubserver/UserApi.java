package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Profile edits, messages, feedback, invitations and releases of the stand-in backend. */
public class UserApi {
    static void register(StubServer s) {
        s.method("crowd.update", UserApi::update);
        s.method("crowd.get_crowd_message_list", r -> {
            String id = r.courier().get("crowd_id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : r.store.table("messages")) {
                if (m.get("crowd_id").getAsString().equals(id)) rows.add(0, Store.without(m, "crowd_id"));
            }
            return page(r, rows);
        });
        s.method("question.add", r -> {
            JsonObject q = new JsonObject();
            q.addProperty("crowd_id", r.courier().get("crowd_id").getAsString());
            q.addProperty("content", r.need("content", "请输入您的意见"));
            q.addProperty("create_time", OrderApi.now());
            r.store.table("questions").add(q);
            return null;
        });
        s.method("crowd.get_invite_list", r -> {
            String id = r.courier().get("crowd_id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : r.store.couriers.values()) {
                if (!c.has("inviter_id") || !c.get("inviter_id").getAsString().equals(id)) continue;
                JsonObject row = new JsonObject();
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.get("register_time").getAsLong()));
                row.addProperty("invitees_id", c.get("crowd_id").getAsString());
                row.addProperty("invitees_phone", c.get("crowd_phone").getAsString());
                row.addProperty("invite_time", time);
                row.addProperty("create_time", time);
                rows.add(0, row);
            }
            return page(r, rows);
        });
        s.method("version.get", r -> {
            JsonObject release = release(r.store);
            if (!release.get("app_id").getAsString().equals(r.str("app_id"))) throw new Fail(40004, "未知的应用");
            JsonObject data = release.deepCopy();
            data.addProperty("file", s.base + release.get("file").getAsString());
            return data;
        });
        // what operators do in the real system
        s.admin("send_message", UserApi::sendMessage);
        s.admin("release", (q, store) -> {
            JsonObject release = release(store).deepCopy();
            for (String k : new String[]{"app_version", "is_reload", "description"}) {
                if (q.has(k)) release.add(k, q.get(k));
            }
            store.table("releases").add(release);
            return release;
        });
    }

    private static JsonObject page(Req r, List<JsonObject> rows) {
        return Store.page(rows, r.num("page_no", 1), r.store.seed("user").get("page_size").getAsInt());
    }

    /** The current release: the last one published, else the one in the data file. */
    private static JsonObject release(Store store) {
        List<JsonObject> releases = store.table("releases");
        if (releases.isEmpty()) releases.add(store.seed("user").getAsJsonObject("release").deepCopy());
        return releases.get(releases.size() - 1);
    }

    /** Only the keys sent change; car_type_title and sex_title follow car_type and sex. */
    private static JsonElement update(Req r) {
        JsonObject c = r.courier();
        JsonObject seed = r.store.seed("account");
        if (r.has("car_type")) {
            String title = AccountApi.title(seed.getAsJsonArray("car_type_list"), "car_type", r.str("car_type"));
            if (title.isEmpty()) throw new Fail("交通工具不存在");
            c.addProperty("car_type", r.str("car_type"));
            c.addProperty("car_type_title", title);
        }
        if (r.has("sex")) {
            if (!seed.getAsJsonObject("sex_titles").has(r.str("sex"))) throw new Fail("请选择性别");
            c.addProperty("sex", r.str("sex"));
            c.addProperty("sex_title", seed.getAsJsonObject("sex_titles").get(r.str("sex")).getAsString());
        }
        for (String k : new String[]{"height", "weight"}) {
            if (r.has(k) && !r.str(k).trim().matches("\\d{1,3}(\\.\\d+)?")) throw new Fail(k.equals("height") ? "请输入正确的身高" : "请输入正确的体重");
        }
        for (String k : new String[]{"show_head_image", "height", "weight"}) {
            if (r.has(k)) c.addProperty(k, r.str(k).trim());
        }
        return null;
    }

    /** A message to one courier (phone, content[, title]); answers it with the JPush extra that announces it. */
    private static JsonElement sendMessage(JsonObject q, Store store) {
        JsonObject c = store.courierByPhone(q.get("phone").getAsString());
        if (c == null) throw new Fail("no courier with that phone");
        JsonObject m = new JsonObject();
        m.addProperty("crowd_id", c.get("crowd_id").getAsString());
        m.addProperty("title", q.has("title") ? q.get("title").getAsString() : store.seed("user").get("message_title").getAsString());
        m.addProperty("content", q.get("content").getAsString());
        m.addProperty("create_time", OrderApi.now());
        store.table("messages").add(m);
        JsonObject push = new JsonObject();
        push.addProperty("action", "fdm_crowdsource");
        push.addProperty("platform", "android");
        push.addProperty("title", m.get("title").getAsString());
        push.addProperty("content", m.get("content").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("sub_action", "push_crowd_message");
        push.add("data", data);
        JsonObject extras = new JsonObject();
        extras.addProperty("message", push.toString());
        JsonObject out = Store.without(m);
        out.addProperty("push_extras", extras.toString());
        return out;
    }
}
