package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The account methods of the stand-in backend: codes, registration, sessions, profile, verification. */
public class AccountApi {
    static void register(StubServer s) {
        s.method("captcha.sms", AccountApi::captcha);
        s.method("crowd.register", AccountApi::register);
        s.method("crowd.login", AccountApi::login);
        s.method("crowd.get", r -> Store.without(r.courier(), "password", "session"));
        s.method("crowd.config", r -> config(r.store));
        s.method("crowd.upload_location", AccountApi::uploadLocation);
        s.method("crowd.ratify", AccountApi::ratify);
        s.method("crowd.forget_password", AccountApi::forgetPassword);
        s.method("crowd.change_phone", AccountApi::changePhone);
        s.method("crowd.login_out", r -> {
            r.courier();
            r.store.endSession(r.str("crowd_session"));
            return null;
        });
        // what staff and phones do in the real system
        s.admin("last_code", (q, store) -> lastCode(store, q.get("phone").getAsString()));
        // Approval here is one admin call that sets ratify_status to 3 at once, with no check of
        // the uploaded papers; after it, ratify refuses with 您已通过审核.
        s.admin("approve", (q, store) -> {
            JsonObject c = store.courierByPhone(q.get("phone").getAsString());
            if (c == null) throw new Fail("no courier with that phone");
            c.addProperty("ratify_status", 3);
            return Store.without(c, "password", "session");
        });
    }

    private static JsonElement captcha(Req r) {
        String phone = r.need("phone_number", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        JsonObject seed = r.store.seed("account");
        JsonObject code = new JsonObject();
        code.addProperty("captcha_key", r.store.nextId() + r.store.randomDigits(8));
        code.addProperty("phone", phone);
        code.addProperty("code", r.store.randomDigits(6));
        code.addProperty("voice", "1".equals(r.str("is_voice_sms")));
        code.addProperty("expires", System.currentTimeMillis() + seed.get("captcha_minutes").getAsInt() * 60000L);
        r.store.table("captcha").add(code);
        // The code never goes out in this stub: the text and code are only printed to standard
        // output, and the last_code admin method hands back the newest code sent to a phone.
        System.out.println((code.get("voice").getAsBoolean() ? "voice call to " : "SMS to ") + phone + ": "
                + String.format(seed.get("sms_text").getAsString(), code.get("code").getAsString()));
        JsonObject data = new JsonObject();
        data.addProperty("captcha_key", code.get("captcha_key").getAsString());
        return data;
    }

    private static JsonObject lastCode(Store store, String phone) {
        for (int i = store.table("captcha").size() - 1; i >= 0; i--) {
            JsonObject code = store.table("captcha").get(i);
            if (phone.equals(code.get("phone").getAsString())) return Store.without(code);
        }
        throw new Fail("no code sent to " + phone);
    }

    /** Uses up the code sent to the phone under that key; refused when wrong, used or expired. */
    static void checkCode(Req r, String phone) {
        for (JsonObject code : r.store.table("captcha")) {
            if (code.get("captcha_key").getAsString().equals(r.str("captcha_key")) && code.get("phone").getAsString().equals(phone)
                    && code.get("code").getAsString().equals(r.str("captcha_content").trim()) && !code.has("used")
                    && code.get("expires").getAsLong() > System.currentTimeMillis()) {
                code.addProperty("used", true);
                return;
            }
        }
        throw new Fail(20011, "验证码错误或已过期");
    }

    private static JsonElement register(Req r) {
        String phone = r.need("crowd_phone", "请输入手机号");
        String password = r.need("password", "请输入密码");
        if (r.store.courierByPhone(phone) != null) throw new Fail(20012, "该手机号已注册");
        checkCode(r, phone);
        JsonObject c = newCourier(r.store, phone, password, r.str("car_type"), r.str("city_id"));
        for (JsonObject inviter : r.store.couriers.values()) {
            if (r.has("invite_code") && inviter != c && inviter.get("invite_code").getAsString().equals(r.str("invite_code").trim())) {
                c.addProperty("inviter_id", inviter.get("crowd_id").getAsString());
            }
        }
        return session(r.store, c);
    }

    /** A new courier as registration makes it: not verified, exam not passed, off duty. */
    public static JsonObject newCourier(Store store, String phone, String password, String carType, String cityId) {
        JsonObject seed = store.seed("account");
        JsonObject c = new JsonObject();
        String id = store.nextId();
        c.addProperty("crowd_id", id);
        c.addProperty("crowd_phone", phone);
        c.addProperty("password", password);
        for (String k : new String[]{"crowd_name", "head_image", "show_head_image", "bank_account", "bank_name", "bank_type",
                "bank_type_title", "open_bank", "bank_image", "sex", "sex_title", "height", "weight"}) {
            c.addProperty(k, "");
        }
        for (String k : new String[]{"balance", "frozen_balance", "advance_balance", "commission_total", "month_commission",
                "today_commission", "valid_balance", "yesterday_commission"}) {
            c.addProperty(k, "0.00");
        }
        c.addProperty("today_finished_order_total", "0");
        c.addProperty("is_open", "2");
        c.addProperty("crowd_type", 1);
        c.addProperty("level", 1);
        c.addProperty("is_exam_pass", 2);
        c.addProperty("ratify_status", 1);
        c.addProperty("crowd_invite_content", seed.get("crowd_invite_content").getAsString());
        c.addProperty("invite_code", id + store.randomDigits(2));
        c.addProperty("car_type", carType);
        c.addProperty("car_type_title", title(seed.getAsJsonArray("car_type_list"), "car_type", carType));
        c.addProperty("city_id", cityId);
        c.addProperty("city_name", title(seed.getAsJsonArray("city_id_list"), "city_id", cityId));
        c.addProperty("register_time", System.currentTimeMillis());
        store.couriers.put(id, c);
        return c;
    }

    static String title(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject().get(key + "_title").getAsString();
        }
        return "";
    }

    public static JsonObject session(Store store, JsonObject c) {
        JsonObject data = new JsonObject();
        data.addProperty("crowd_id", c.get("crowd_id").getAsString());
        data.addProperty("crowd_session", store.newSession(c));
        data.addProperty("session_expire_time", String.valueOf(System.currentTimeMillis() / 1000 + 30 * 24 * 3600));
        return data;
    }

    private static JsonElement login(Req r) {
        JsonObject c = r.store.courierByPhone(r.need("crowd_phone", "请输入手机号"));
        if (c == null || !c.get("password").getAsString().equals(r.str("password"))) throw new Fail(20013, "手机号或密码错误");
        for (String k : new String[]{"push_token", "devices_sn", "mobile_type", "system_version", "login_addr"}) {
            c.addProperty(k, r.str(k));
        }
        return session(r.store, c);
    }

    private static JsonObject config(Store store) {
        JsonObject seed = store.seed("account");
        JsonObject data = new JsonObject();
        for (String k : new String[]{"car_type_list", "city_id_list", "bank_type_list"}) data.add(k, seed.get(k));
        return data;
    }

    private static JsonElement uploadLocation(Req r) {
        JsonObject c = r.courier();
        c.addProperty("latitude", r.params.get("latitude").getAsDouble());
        c.addProperty("longitude", r.params.get("longitude").getAsDouble());
        c.addProperty("location_time", System.currentTimeMillis());
        if (r.has("push_token")) c.addProperty("push_token", r.str("push_token"));
        return null;
    }

    private static JsonElement ratify(Req r) {
        JsonObject c = r.courier();
        if (c.get("ratify_status").getAsInt() == 3) throw new Fail("您已通过审核");
        String[] needed = {"crowd_name", "card_id", "head_image", "front_image", "back_image", "driving_license_image", "car_license_image"};
        for (String k : needed) r.need(k, "请完善资料");
        for (String k : new String[]{"crowd_name", "card_id", "head_image", "front_image", "back_image", "driving_license_image",
                "car_license_image", "sex", "height", "weight", "bank_type", "bank_name", "open_bank", "bank_account"}) {
            c.addProperty(k, r.str(k));
        }
        JsonObject seed = r.store.seed("account");
        c.addProperty("sex_title", seed.getAsJsonObject("sex_titles").has(r.str("sex")) ? seed.getAsJsonObject("sex_titles").get(r.str("sex")).getAsString() : "");
        c.addProperty("bank_type_title", title(seed.getAsJsonArray("bank_type_list"), "bank_type", r.str("bank_type")));
        c.addProperty("show_head_image", r.str("head_image"));
        c.addProperty("ratify_status", 2);
        return null;
    }

    private static JsonElement forgetPassword(Req r) {
        String phone = r.need("crowd_phone", "请输入手机号");
        JsonObject c = r.store.courierByPhone(phone);
        if (c == null) throw new Fail(20014, "该手机号未注册");
        String password = r.need("password", "请输入新密码");
        checkCode(r, phone);
        c.addProperty("password", password);
        return null;
    }

    private static JsonElement changePhone(Req r) {
        JsonObject c = r.courier();
        String phone = r.need("change_phone", "请输入新手机号");
        if (!c.get("password").getAsString().equals(r.str("password"))) throw new Fail(20013, "密码错误");
        if (r.store.courierByPhone(phone) != null) throw new Fail(20012, "该手机号已注册");
        checkCode(r, phone);
        c.addProperty("crowd_phone", phone);
        return null;
    }
}
