package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pickup, delivery and the courier's own orders: photo pickup, receive passwords per receiver, cancel, complaints,
 * history with its time filters and today's orders by status.
 */
public class DeliveryApi {
    static void register(StubServer s) {
        s.method("crowd.start_distribution", DeliveryApi::start);
        s.method("crowd.end_distribution", DeliveryApi::end);
        s.method("crowd.send_password", DeliveryApi::sendPassword);
        s.method("crowd.cancel", DeliveryApi::cancel);
        s.method("crowd.complaints_member", DeliveryApi::complain);
        s.method("crowd.get_confirm_history_order_list", DeliveryApi::history);
        s.method("crowd.get_time_config", DeliveryApi::timeConfig);
        s.method("crowd.is_order_status_cancel_and_close", r -> {
            boolean closed = OrderApi.status(mine(r)) >= OrderApi.CANCELLED;
            JsonObject data = new JsonObject();
            data.addProperty("is_cancel_and_close", closed ? 1 : 2);
            data.addProperty("msg", closed ? "订单已被取消或已被关闭" : "");
            return data;
        });
        s.method("crowd.get_today_order_list", DeliveryApi::today);
    }

    /** The order the call names, refused unless the calling courier took it. */
    private static JsonObject mine(Req r) {
        JsonObject c = r.courier();
        JsonObject o = OrderApi.order(r.store, r.need("order_id", "订单ID不能为空"));
        if (!o.has("crowd_id") || !o.get("crowd_id").getAsString().equals(c.get("crowd_id").getAsString())) throw new Fail(30002, "这不是您的订单");
        return o;
    }

    /** Picked up with a photo: the order moves to delivery, can no longer be cancelled, and each receiver gets the password. */
    private static JsonElement start(Req r) {
        JsonObject o = mine(r);
        if (OrderApi.status(o) > 40) throw new Fail(30004, "订单已取件或已结束");
        o.addProperty("pickup_image", r.need("pickup_image", "请上传取件照片"));
        o.addProperty("pickup_time", OrderApi.now());
        o.addProperty("is_need_cancel", 2);
        OrderApi.setStatus(r.store, o, OrderApi.DELIVERING);
        for (JsonElement e : o.getAsJsonArray("receivers")) sms(r.store, o, e.getAsJsonObject());
        JsonObject data = new JsonObject();
        data.addProperty("msg", "请在" + o.get("send_items_time_desc").getAsString() + "前送达");
        return data;
    }

    /** The receiver whose password this is signs; the last one finishes the order and pays the commission. */
    private static JsonElement end(Req r) {
        JsonObject o = mine(r);
        int status = OrderApi.status(o);
        if (status <= 40 || status >= OrderApi.FINISHED) throw new Fail(30004, "订单不在配送中");
        String password = r.need("receive_password", "请输入收件密码");
        JsonObject signed = null;
        int left = 0;
        for (JsonElement e : o.getAsJsonArray("receivers")) {
            JsonObject rc = e.getAsJsonObject();
            if (!"2".equals(rc.get("is_finished").getAsString())) continue;
            if (signed == null && password.equals(rc.get("receive_password").getAsString())) signed = rc;
            else left++;
        }
        if (signed == null) throw new Fail(30005, "收件密码错误");
        signed.addProperty("is_finished", "1");
        signed.addProperty("finish_time", OrderApi.now());
        JsonObject data = new JsonObject();
        data.addProperty("order_multiple_address_id", signed.get("order_multiple_address_id").getAsString());
        data.addProperty("finish_time", signed.get("finish_time").getAsString());
        data.addProperty("is_all_finished", left == 0 ? 1 : 0);
        if (left > 0) {
            data.addProperty("msg", signed.get("receiver").getAsString() + "已签收，还有" + left + "位收件人待送达");
            return data;
        }
        o.addProperty("finish_time", OrderApi.now());
        OrderApi.setStatus(r.store, o, OrderApi.FINISHED);
        JsonObject c = r.courier();
        double commission = o.get("commission").getAsDouble();
        WalletApi.post(r.store, c, "commission", commission, "订单" + o.get("order_sn").getAsString() + "配送佣金", o.get("order_sn").getAsString());
        c.addProperty("today_commission", String.format("%.2f", c.get("today_commission").getAsDouble() + commission));
        c.addProperty("today_finished_order_total", String.valueOf(c.get("today_finished_order_total").getAsInt() + 1));
        data.addProperty("msg", "订单已完成，本单收入" + o.get("commission").getAsString() + "元");
        return data;
    }

    private static JsonElement sendPassword(Req r) {
        JsonObject o = mine(r);
        if (OrderApi.status(o) >= OrderApi.FINISHED) throw new Fail(30004, "订单已结束");
        for (JsonElement e : o.getAsJsonArray("receivers")) {
            JsonObject rc = e.getAsJsonObject();
            if (!rc.get("order_multiple_address_id").getAsString().equals(r.str("order_multiple_address_id"))) continue;
            if ("1".equals(rc.get("is_finished").getAsString())) throw new Fail(30006, "该收件人已签收");
            sms(r.store, o, rc);
            return null;
        }
        throw new Fail(30006, "收件人不存在");
    }

    /** The receive password sent to the receiver's phone (logged, since no phone exists), kept in table password_sms. */
    private static void sms(Store store, JsonObject o, JsonObject receiver) {
        JsonObject m = new JsonObject();
        m.addProperty("order_id", o.get("order_id").getAsString());
        m.addProperty("order_multiple_address_id", receiver.get("order_multiple_address_id").getAsString());
        m.addProperty("phone", receiver.get("receiver_phone").getAsString());
        m.addProperty("text", String.format(store.seed("delivery").get("password_sms").getAsString(), receiver.get("receive_password").getAsString()));
        store.table("password_sms").add(m);
        System.out.println("SMS to " + m.get("phone").getAsString() + ": " + m.get("text").getAsString());
    }

    /** Cancelled with one of the order's reasons, while the order allows it (is_need_cancel 1). */
    private static JsonElement cancel(Req r) {
        JsonObject o = mine(r);
        if (o.get("is_need_cancel").getAsInt() != 1 || OrderApi.status(o) >= OrderApi.FINISHED) throw new Fail(30007, "该订单不能取消");
        String type = r.need("remark_type", "请选择取消原因");
        for (JsonElement e : o.getAsJsonArray("remark_type")) {
            if (!type.equals(e.getAsJsonObject().get("type").getAsString())) continue;
            o.addProperty("cancel_remark_type", type);
            o.addProperty("cancel_remark", e.getAsJsonObject().get("value").getAsString());
            o.addProperty("cancel_time", OrderApi.now());
            OrderApi.setStatus(r.store, o, OrderApi.CANCELLED);
            return null;
        }
        throw new Fail("请选择取消原因");
    }

    private static JsonElement complain(Req r) {
        JsonObject o = mine(r);
        String content = r.need("content", "请输入投诉内容");
        if (content.length() > 50) throw new Fail("投诉内容不能超过50个字");
        JsonObject c = new JsonObject();
        c.addProperty("order_id", o.get("order_id").getAsString());
        c.addProperty("crowd_id", o.get("crowd_id").getAsString());
        c.addProperty("member_phone", o.get("member_phone").getAsString());
        c.addProperty("content", content);
        c.addProperty("create_time", OrderApi.now());
        r.store.table("complaints").add(c);
        return null;
    }

    private static JsonElement timeConfig(Req r) {
        r.courier();
        JsonArray list = new JsonArray();
        for (JsonElement e : r.store.seed("delivery").getAsJsonArray("time_config")) list.add(Store.without(e.getAsJsonObject(), "days"));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The day the courier took the order. */
    private static LocalDate day(JsonObject o) {
        String t = (o.has("confirm_time") ? o.get("confirm_time") : o.get("create_time")).getAsString();
        return LocalDate.parse(t.substring(0, 10));
    }

    /** The calling courier's orders, the last taken first. */
    private static List<JsonObject> taken(Req r) {
        String id = r.courier().get("crowd_id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.store.table("orders")) {
            if (o.has("crowd_id") && o.get("crowd_id").getAsString().equals(id)) rows.add(o);
        }
        Collections.reverse(rows);
        rows.sort((a, b) -> day(b).compareTo(day(a)));
        return rows;
    }

    /** Paged history: time_flag is a time_config id ("all" or a number of days back), start_date/end_date an inclusive range. */
    private static JsonElement history(Req r) {
        int days = -1;
        String flag = r.has("time_flag") ? r.str("time_flag") : "all";
        for (JsonElement e : r.store.seed("delivery").getAsJsonArray("time_config")) {
            if (flag.equals(e.getAsJsonObject().get("id").getAsString())) days = e.getAsJsonObject().get("days").getAsInt();
        }
        if (days < 0) throw new Fail("筛选条件不存在");
        LocalDate from, to;
        try {
            from = r.has("start_date") ? LocalDate.parse(r.str("start_date")) : LocalDate.MIN;
            to = r.has("end_date") ? LocalDate.parse(r.str("end_date")) : LocalDate.MAX;
        } catch (DateTimeParseException e) {
            throw new Fail("日期格式不正确");
        }
        if (days > 0 && LocalDate.now().minusDays(days - 1).isAfter(from)) from = LocalDate.now().minusDays(days - 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : taken(r)) {
            if (!day(o).isBefore(from) && !day(o).isAfter(to)) rows.add(OrderApi.view(o));
        }
        return Store.page(rows, r.num("page_no", 1), r.store.seed("delivery").get("page_size").getAsInt());
    }

    /** Orders taken today by status type: 10 in service, 9 finished, 8 cancelled. */
    private static JsonElement today(Req r) {
        String type = r.str("order_status_type");
        if (!type.matches("10|9|8")) throw new Fail("订单状态类型不正确");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : taken(r)) {
            int s = OrderApi.status(o);
            boolean match = "10".equals(type) ? s < OrderApi.FINISHED : "9".equals(type) ? s == OrderApi.FINISHED : s >= OrderApi.CANCELLED;
            if (match && day(o).equals(LocalDate.now())) rows.add(OrderApi.view(o));
        }
        return Store.page(rows, r.num("page_no", 1), r.store.seed("delivery").get("page_size").getAsInt());
    }
}
