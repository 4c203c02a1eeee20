package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Duty, the home dashboard, open cities, advertisements, and offering open orders to couriers: the waiting list,
 * the nearest order, and grabbing (first come, first served; only a courier with is_confirm may grab).
 */
public class OfferApi {
    static void register(StubServer s) {
        s.method("crowd.open", r -> duty(r, "1"));
        s.method("crowd.close", r -> duty(r, "2"));
        s.method("crowd.get_statistics_info", OfferApi::statistics);
        s.method("open_city.city_list", r -> {
            List<JsonObject> cities = new ArrayList<>();
            for (JsonElement e : r.store.seed("offers").getAsJsonArray("cities")) cities.add(e.getAsJsonObject());
            return Store.page(cities, 1, cities.size());
        });
        s.method("advertisement.get_list", r -> ads(r, s.base));
        s.method("crowd.get_pre_confirm_order_list", r -> {
            JsonObject c = locate(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : open(r.store, c)) rows.add(OrderApi.view(o));
            return Store.page(rows, r.num("page_no", 1), r.store.seed("offers").get("page_size").getAsInt());
        });
        s.method("crowd.get_best_order", OfferApi::best);
        s.method("crowd.confirmation_of_orders", r -> grab(r.store, r.courier(), r.need("order_id", "订单不存在")));
        s.method("crowd.single_confirmation_of_orders", r -> grab(r.store, r.courier(), r.need("order_id", "订单不存在")));
        // another courier's app grabs an order
        s.admin("grab", (q, store) -> {
            JsonObject c = store.courierByPhone(q.get("phone").getAsString());
            if (c == null) throw new Fail("no courier with that phone");
            grab(store, c, q.get("order_id").getAsString());
            return OrderApi.order(store, q.get("order_id").getAsString());
        });
    }

    private static JsonElement duty(Req r, String isOpen) {
        r.courier().addProperty("is_open", isOpen);
        return null;
    }

    /** The calling courier, its position moved to the coordinates the call carries (when it has a fix). */
    private static JsonObject locate(Req r) {
        JsonObject c = r.courier();
        try {
            double lat = Double.parseDouble(r.str("latitude")), lng = Double.parseDouble(r.str("longitude"));
            if (lat != 0 || lng != 0) {
                c.addProperty("latitude", lat);
                c.addProperty("longitude", lng);
            }
        } catch (NumberFormatException e) {
            // no coordinates in this call
        }
        return c;
    }

    /** Orders still open to couriers of the courier's city (an order placed without a city is open to all). */
    static List<JsonObject> open(Store store, JsonObject courier) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            String city = o.get("city_id").getAsString();
            if (OrderApi.status(o) == OrderApi.OPEN && (city.isEmpty() || city.equals(courier.get("city_id").getAsString()))) open.add(o);
        }
        return open;
    }

    private static JsonElement statistics(Req r) {
        JsonObject c = locate(r);
        String today = OrderApi.now().substring(0, 10);
        int finished = 0;
        double commission = 0;
        for (JsonObject o : r.store.table("orders")) {
            if (!o.has("crowd_id") || !o.get("crowd_id").getAsString().equals(c.get("crowd_id").getAsString()) || OrderApi.status(o) != OrderApi.FINISHED) continue;
            for (JsonElement e : o.getAsJsonArray("receivers")) {
                if (e.getAsJsonObject().get("finish_time").getAsString().startsWith(today)) {
                    finished++;
                    commission += o.get("commission").getAsDouble();
                    break;
                }
            }
        }
        double balance = c.get("balance").getAsDouble();
        JsonObject data = new JsonObject();
        data.addProperty("pre_confirm_order_count", String.valueOf(open(r.store, c).size()));
        data.addProperty("today_finished_order_total", String.valueOf(finished));
        data.addProperty("today_commission", String.format("%.2f", commission));
        data.addProperty("is_open", c.get("is_open").getAsString());
        data.addProperty("date", OrderApi.now());
        data.addProperty("overflow_title", balance < 0 ? String.format("您已欠款%.2f元，请尽快还款", -balance) : "");
        return data;
    }

    /** The advertisements of a city; type "1" is the home-screen popup, app_type "2" the courier app. */
    private static JsonElement ads(Req r, String base) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.store.seed("offers").getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            boolean match = r.has("city_id");
            for (String k : new String[]{"city_id", "type", "app_type"}) match &= !r.has(k) || r.str(k).equals(ad.get(k).getAsString());
            if (!match) continue;
            JsonObject banner = new JsonObject();
            banner.addProperty("image", base + ad.get("image").getAsString());
            banner.addProperty("url", base + ad.get("url").getAsString());
            list.add(banner);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The open order whose sender is nearest to the courier; no order_id when none is open. */
    private static JsonElement best(Req r) {
        JsonObject c = locate(r);
        double lat = c.has("latitude") ? c.get("latitude").getAsDouble() : 0, lng = c.has("longitude") ? c.get("longitude").getAsDouble() : 0;
        JsonObject best = null;
        double nearest = Double.MAX_VALUE;
        for (JsonObject o : open(r.store, c)) {
            double km = OrderApi.km(lat, lng, o.get("sender_addr_latitude").getAsDouble(), o.get("sender_addr_longitude").getAsDouble());
            if (km < nearest) {
                nearest = km;
                best = o;
            }
        }
        return best == null ? null : OrderApi.view(best);
    }

    private static JsonElement grab(Store store, JsonObject c, String orderId) {
        if (c.get("ratify_status").getAsInt() != 3 || c.get("is_exam_pass").getAsInt() != 1) throw new Fail(30004, "您没有接单权限！");
        JsonObject o = OrderApi.order(store, orderId);
        if (o.has("crowd_id")) {
            throw new Fail(30003, o.get("crowd_id").getAsString().equals(c.get("crowd_id").getAsString()) ? "您已接过此单" : "手慢了，订单已被其他配送员抢走");
        }
        if (OrderApi.status(o) != OrderApi.OPEN) throw new Fail(30005, "订单已取消");
        o.addProperty("crowd_id", c.get("crowd_id").getAsString());
        o.addProperty("confirm_time", OrderApi.now());
        OrderApi.setStatus(store, o, OrderApi.PICKUP);
        return null;
    }
}
