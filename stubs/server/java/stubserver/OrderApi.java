package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Orders of the stand-in backend: a customer places them (admin call place_order), couriers see and take them.
 * order_status as the app reads it: 10 open, 20 taken (pickup stage, <=40), 50 delivering (41-69), 70 finished,
 * 80 cancelled (>=80). Each receiver has its own receive password and finished flag ("1" done, "2" pending).
 */
public class OrderApi {
    public static final int OPEN = 10, PICKUP = 20, DELIVERING = 50, FINISHED = 70, CANCELLED = 80;

    static void register(StubServer s) {
        s.method("crowd.get_order_detail", r -> detail(r, order(r.store, r.str("order_id"))));
        s.admin("place_order", OrderApi::place);
        s.admin("order", (q, store) -> order(store, q.get("order_id").getAsString()));
    }

    public static JsonObject order(Store store, String orderId) {
        for (JsonObject o : store.table("orders")) {
            if (o.get("order_id").getAsString().equals(orderId)) return o;
        }
        throw new Fail(30001, "订单不存在");
    }

    public static int status(JsonObject o) {
        return o.get("order_status").getAsInt();
    }

    /** Moves the order to a status, keeping its title in step. */
    public static void setStatus(Store store, JsonObject o, int status) {
        o.addProperty("order_status", String.valueOf(status));
        o.addProperty("order_status_title", store.seed("orders").getAsJsonObject("status_titles").get(String.valueOf(status)).getAsString());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * A customer's order: sender, sender_phone, sender_addr, sender_addr_latitude/longitude, order_amount, items_type_title,
     * weight, remark, take_items_time_type ("1" now, "2" later) and receivers [{receiver, receiver_phone, receiver_addr,
     * receiver_addr_latitude, receiver_addr_longitude, receive_password}]. Commission and passwords are filled when absent.
     */
    static JsonObject place(JsonObject q, Store store) {
        JsonObject seed = store.seed("orders");
        JsonObject o = new JsonObject();
        String id = store.nextId();
        o.addProperty("order_id", id);
        o.addProperty("order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("create_time", now());
        for (String k : new String[]{"sender", "sender_phone", "sender_addr", "sender_addr_number", "items_type_title", "weight",
                "remark", "member_phone", "city_id"}) {
            o.addProperty(k, q.has(k) ? q.get(k).getAsString() : "");
        }
        o.addProperty("sender_addr_latitude", q.get("sender_addr_latitude").getAsString());
        o.addProperty("sender_addr_longitude", q.get("sender_addr_longitude").getAsString());
        if (o.get("member_phone").getAsString().isEmpty()) o.addProperty("member_phone", o.get("sender_phone").getAsString());
        o.addProperty("order_title", q.has("order_title") ? q.get("order_title").getAsString() : o.get("items_type_title").getAsString());
        double amount = q.get("order_amount").getAsDouble();
        o.addProperty("order_amount", String.format("%.2f", amount));
        o.addProperty("commission", q.has("commission") ? q.get("commission").getAsString() : String.format("%.2f", amount * seed.get("commission_rate").getAsDouble()));
        o.addProperty("pay_status", "1");
        o.addProperty("pay_status_title", "已支付");
        String when = q.has("take_items_time_type") ? q.get("take_items_time_type").getAsString() : "1";
        o.addProperty("take_items_time_type", when);
        o.addProperty("take_items_time_type_title", "1".equals(when) ? "立即取件" : "预约取件");
        o.addProperty("take_items_time", q.has("take_items_time") ? q.get("take_items_time").getAsString() : now());
        o.addProperty("take_items_time_desc", q.has("take_items_time_desc") ? q.get("take_items_time_desc").getAsString() : "30分钟内取件");
        o.addProperty("send_items_time_desc", q.has("send_items_time_desc") ? q.get("send_items_time_desc").getAsString() : "60分钟内送达");
        o.addProperty("cancel_password", store.randomDigits(6));
        o.addProperty("is_need_cancel", 1);
        o.addProperty("pickup_image", "");
        o.add("remark_type", seed.get("remark_type"));
        JsonArray receivers = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("receivers")) {
            JsonObject in = e.getAsJsonObject(), r = new JsonObject();
            r.addProperty("order_multiple_address_id", store.nextId());
            for (String k : new String[]{"receiver", "receiver_phone", "receiver_addr", "receiver_addr_number", "receiver_addr_latitude", "receiver_addr_longitude"}) {
                r.addProperty(k, in.has(k) ? in.get(k).getAsString() : "");
            }
            r.addProperty("receive_password", in.has("receive_password") ? in.get("receive_password").getAsString() : store.randomDigits(6));
            r.addProperty("is_finished", "2");
            r.addProperty("finish_time", "");
            receivers.add(r);
        }
        o.add("receivers", receivers);
        o.addProperty("is_multiple_address", receivers.size() > 1 ? "1" : "2");
        setStatus(store, o, OPEN);
        store.table("orders").add(o);
        return o;
    }

    /** The distance in km between two points (haversine). */
    public static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The order as the app reads it (GetOrderInfoRespModel and the list rows): the first receiver also at the top
     * level, every receiver in receiver_addr_list without its password. An order another courier took is not shown.
     */
    public static JsonObject view(JsonObject o) {
        JsonObject v = Store.without(o, "receivers", "crowd_id", "city_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("receivers")) list.add(Store.without(e.getAsJsonObject(), "receive_password"));
        v.add("receiver_addr_list", list);
        JsonObject first = list.get(0).getAsJsonObject();
        for (String k : new String[]{"receiver", "receiver_phone", "receiver_addr", "receiver_addr_number", "receiver_addr_latitude", "receiver_addr_longitude"}) {
            v.add(k, first.get(k));
        }
        JsonObject last = list.get(list.size() - 1).getAsJsonObject();
        v.addProperty("distance", String.format("%.1f", km(o.get("sender_addr_latitude").getAsDouble(), o.get("sender_addr_longitude").getAsDouble(),
                last.get("receiver_addr_latitude").getAsDouble(), last.get("receiver_addr_longitude").getAsDouble())));
        return v;
    }

    private static JsonElement detail(Req r, JsonObject o) {
        JsonObject c = r.courier();
        if (o.has("crowd_id") && !o.get("crowd_id").getAsString().equals(c.get("crowd_id").getAsString())) throw new Fail(30002, "订单已被其他配送员接单");
        return view(o);
    }
}
