/*
 * Registers the courier wallet handlers on the stub server, which read and change courier objects
 * and the ledger, withdrawals and pay tables in the shared Store, plus admin hooks that play staff
 * and payment providers. Every balance change, whether from post_balance, a withdrawal or a paid
 * order, goes through post, which recomputes valid_balance, balance and advance_balance on the
 * courier and appends a ledger row. Pay orders are created unpaid (pay_status 1), and pay.get
 * fails until pay_notify sets status 2 and credits the account, which it does only once per order.
 * The /integral/ page is built while holding the store's lock, from the session in its query
 * string.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The wallet of the stand-in backend: a cash account per courier (valid_balance, below 0 = arrears; advance_balance =
 * what may be withdrawn) with its ledger, withdrawals, pay orders (paid only by the provider's notify), recharge
 * packages, the bound withdrawal account, the points-mall page and the recruitment dictionaries.
 */
public class WalletApi {
    static void register(StubServer s) {
        s.method("crowd_balance.get_list", r -> Store.page(rows(r.store, "ledger", r.courier()), r.num("page_no", 1), size(r.store)));
        s.method("crowd_balance.get_withdraw_list", WalletApi::withdrawList);
        s.method("crowd_balance.withdraw", WalletApi::withdraw);
        s.method("crowd.edit_bank_info", WalletApi::editBank);
        s.method("pay.add", r -> payAdd(r, s.key));
        s.method("pay.get", r -> {
            JsonObject o = payOrder(r.store, r.str("pay_sn"), r.courier());
            if (!"2".equals(o.get("pay_status").getAsString())) throw new Fail(40031, "订单未支付");
            return o;
        });
        s.method("recharge.recharge_list", r -> {
            r.courier();
            JsonObject data = new JsonObject();
            data.add("list", r.store.seed("wallet").get("recharge_list"));
            return data;
        });
        s.method("crowd.get_recruit_crowd_config", r -> {
            r.courier();
            JsonObject data = new JsonObject();
            data.add("recruit_status_list", r.store.seed("wallet").get("recruit_status_list"));
            return data;
        });
        s.method("member.get_band_member_config", r -> {
            r.courier();
            return r.store.seed("wallet").get("member_config");
        });
        s.context("/integral/", ex -> {
            String html;
            synchronized (s.store) {
                html = mall(s.store, ex.getRequestURI().getRawQuery());
            }
            StubServer.send(ex, 200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        // what staff, the order system and the payment providers do in the real system
        s.admin("post_balance", (q, store) -> post(store, courier(store, q), q.get("type").getAsString(),
                q.get("amount").getAsDouble(), q.has("explain") ? q.get("explain").getAsString() : "", ""));
        s.admin("allow_withdraw", (q, store) -> {
            JsonObject c = courier(store, q);
            c.addProperty("is_withdraw", q.has("is_withdraw") ? q.get("is_withdraw").getAsInt() : 1);
            return Store.without(c, "password", "session");
        });
        s.admin("pay_notify", (q, store) -> payNotify(store, q.get("pay_sn").getAsString()));
    }

    static JsonObject courier(Store store, JsonObject q) {
        JsonObject c = store.courierByPhone(q.get("phone").getAsString());
        if (c == null) throw new Fail("no courier with that phone");
        return c;
    }

    private static int size(Store store) {
        return store.seed("wallet").get("page_size").getAsInt();
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).getAsString().isEmpty() ? Double.parseDouble(o.get(key).getAsString()) : 0;
    }

    /** A courier's rows of a table, newest first. */
    private static List<JsonObject> rows(Store store, String table, JsonObject c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (row.get("crowd_id").getAsString().equals(c.get("crowd_id").getAsString())) rows.add(0, row);
        }
        return rows;
    }

    /**
     * Books a change to the courier's cash account with its ledger row: type is a key of balance_types (commission also
     * counts into the commission totals). What may be withdrawn follows the balance, never below 0.
     */
    public static JsonObject post(Store store, JsonObject c, String type, double amount, String explain, String relatedSn) {
        JsonObject types = store.seed("wallet").getAsJsonObject("balance_types");
        if (!types.has(type)) throw new Fail("unknown balance type " + type);
        double balance = num(c, "valid_balance") + amount;
        c.addProperty("valid_balance", money(balance));
        c.addProperty("balance", money(balance));
        c.addProperty("advance_balance", money(Math.max(0, balance)));
        if ("commission".equals(type)) {
            c.addProperty("commission_total", money(num(c, "commission_total") + amount));
            c.addProperty("month_commission", money(num(c, "month_commission") + amount));
        }
        JsonObject row = new JsonObject();
        row.addProperty("balance_id", store.nextId());
        row.addProperty("crowd_id", c.get("crowd_id").getAsString());
        row.addProperty("balance_type", type);
        row.addProperty("balance_type_title", types.get(type).getAsString());
        row.addProperty("amount", money(amount));
        row.addProperty("sign_amount", (amount >= 0 ? "+" : "") + money(amount));
        row.addProperty("balance", money(balance));
        row.addProperty("explain", explain);
        row.addProperty("related_sn", relatedSn);
        row.addProperty("create_time", System.currentTimeMillis() / 1000);
        row.addProperty("show_time", OrderApi.now());
        store.table("ledger").add(row);
        return row;
    }

    private static JsonElement withdrawList(Req r) {
        JsonObject c = r.courier();
        List<JsonObject> withdrawals = rows(r.store, "withdrawals", c);
        double total = 0;
        for (JsonObject w : withdrawals) total += num(w, "amount");
        JsonObject data = Store.page(withdrawals, r.num("page_no", 1), size(r.store));
        data.addProperty("advance_balance", c.get("advance_balance").getAsString());
        data.addProperty("withdraw_balance", money(total));
        data.addProperty("withdraw_count", String.valueOf(withdrawals.size()));
        data.addProperty("bank_account", c.get("bank_account").getAsString());
        data.addProperty("crowd_name", c.get("crowd_name").getAsString());
        return data;
    }

    /** Withdraws to the bound account with the SMS code sent to the courier's phone; the sum waits frozen for staff. */
    private static JsonElement withdraw(Req r) {
        JsonObject c = r.courier();
        if (!c.has("is_withdraw") || c.get("is_withdraw").getAsInt() != 1) throw new Fail(40032, "您暂无提现权限");
        AccountApi.checkCode(r, c.get("crowd_phone").getAsString());
        if (c.get("bank_type").getAsString().isEmpty()) throw new Fail(40033, "请先绑定提现账户");
        double amount;
        try {
            amount = Double.parseDouble(r.str("amount"));
        } catch (NumberFormatException e) {
            throw new Fail("提现金额错误");
        }
        if (amount <= 0 || amount > num(c, "advance_balance") + 0.001) throw new Fail(40034, "提现金额超出可提现余额");
        JsonObject w = new JsonObject();
        w.addProperty("withdraw_id", r.store.nextId());
        w.addProperty("crowd_id", c.get("crowd_id").getAsString());
        w.addProperty("amount", money(amount));
        w.addProperty("bank_type", c.get("bank_type").getAsString());
        w.addProperty("bank_account", c.get("bank_account").getAsString());
        w.addProperty("status", "1");
        w.addProperty("status_title", "审核中");
        w.addProperty("create_time", OrderApi.now());
        r.store.table("withdrawals").add(w);
        post(r.store, c, "withdraw", -amount, "提现到" + c.get("bank_type_title").getAsString(), w.get("withdraw_id").getAsString());
        c.addProperty("frozen_balance", money(num(c, "frozen_balance") + amount));
        return null;
    }

    /** Binds the withdrawal account: bank_type 1 Alipay (account only), 2 bank card (bank, sub-branch, card number). */
    private static JsonElement editBank(Req r) {
        JsonObject c = r.courier();
        String type = r.str("bank_type");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail("请选择提现方式");
        String account = r.need("bank_account", "1".equals(type) ? "请输入支付宝帐号" : "请输入银行卡号");
        String bank = "2".equals(type) ? r.need("bank_name", "请输入银行名称") : "";
        String branch = "2".equals(type) ? r.need("open_bank", "请输入支行名称") : "";
        c.addProperty("bank_type", type);
        c.addProperty("bank_type_title", AccountApi.title(r.store.seed("account").getAsJsonArray("bank_type_list"), "bank_type", type));
        c.addProperty("bank_name", bank);
        c.addProperty("open_bank", branch);
        c.addProperty("bank_account", account);
        return null;
    }

    /**
     * A pay order (type add_fee): a recharge package, a typed top-up, or, for an amount of 0 or below (the balance as the
     * wallet sends it), the arrears the courier owes now. The reply carries the request the channel's SDK takes:
     * payment_id 2 an Alipay order string signed with the stand-in's key, 3 a signed WeChat pay request.
     */
    private static JsonElement payAdd(Req r, PrivateKey key) {
        JsonObject c = r.courier();
        String payment = r.str("payment_id");
        if (!"2".equals(payment) && !"3".equals(payment)) throw new Fail("不支持的支付方式");
        if (!"add_fee".equals(r.str("type"))) throw new Fail("不支持的业务类型");
        JsonObject seed = r.store.seed("wallet");
        double fee;
        try {
            fee = Double.parseDouble(r.str("total_fee"));
        } catch (NumberFormatException e) {
            throw new Fail("支付金额错误");
        }
        double amount = fee, credit = fee;
        if (r.has("recharge_id")) {
            JsonObject pack = null;
            for (JsonElement e : seed.getAsJsonArray("recharge_list")) {
                if (e.getAsJsonObject().get("recharge_id").getAsString().equals(r.str("recharge_id"))) pack = e.getAsJsonObject();
            }
            if (pack == null || Math.abs(num(pack, "amount") - fee) > 0.001) throw new Fail("充值套餐不存在");
            credit = num(pack, "real_amount");
        } else if (fee <= 0) {
            amount = credit = -num(c, "valid_balance");
            if (amount <= 0) throw new Fail(40036, "您的现金账户未欠费，不需要补缴费用！");
        }
        JsonObject o = new JsonObject();
        String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + r.store.nextId();
        o.addProperty("pay_sn", sn);
        o.addProperty("crowd_id", c.get("crowd_id").getAsString());
        o.addProperty("payment_id", payment);
        o.addProperty("type", "add_fee");
        o.addProperty("recharge_id", r.str("recharge_id"));
        o.addProperty("amount", money(amount));
        o.addProperty("credit", money(credit));
        o.addProperty("pay_status", "1");
        o.addProperty("create_time", OrderApi.now());
        r.store.table("pay").add(o);
        JsonObject data = new JsonObject();
        data.addProperty("pay_sn", sn);
        if ("3".equals(payment)) {
            data.add("request", wechat(seed.getAsJsonObject("wechat"), r.store, sn));
        } else {
            data.addProperty("request", alipay(seed.getAsJsonObject("alipay"), key, sn, money(amount)));
        }
        return data;
    }

    /** The WeChat APP pay request: the fields sorted, joined, the key appended, MD5 in upper case. */
    private static JsonObject wechat(JsonObject cfg, Store store, String sn) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", cfg.get("appid").getAsString());
        p.put("partnerid", cfg.get("partnerid").getAsString());
        // In this stub the prepayid is built from the pay number, unlike WeChat Pay, where it is
        // issued by WeChat's unified-order call.
        p.put("prepayid", "wx" + sn);
        p.put("noncestr", store.randomDigits(16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        text.append("key=").append(cfg.get("key").getAsString());
        JsonObject req = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) req.addProperty("package".equals(e.getKey()) ? "packagevalue" : e.getKey(), e.getValue());
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            req.addProperty("sign", hex.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return req;
    }

    /** The Alipay order string the old PayTask.pay(String) takes, signed SHA1withRSA. */
    private static String alipay(JsonObject cfg, PrivateKey key, String sn, String amount) {
        String order = "partner=\"" + cfg.get("partner").getAsString() + "\"&seller_id=\"" + cfg.get("seller_id").getAsString()
                + "\"&out_trade_no=\"" + sn + "\"&subject=\"补缴充值\"&body=\"配送员现金账户\"&total_fee=\"" + amount
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initSign(key);
            sig.update(order.getBytes(StandardCharsets.UTF_8));
            return order + "&sign=\"" + URLEncoder.encode(Base64.getEncoder().encodeToString(sig.sign()), "UTF-8") + "\"&sign_type=\"RSA\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject payOrder(Store store, String sn, JsonObject c) {
        for (JsonObject o : store.table("pay")) {
            if (o.get("pay_sn").getAsString().equals(sn) && (c == null || o.get("crowd_id").equals(c.get("crowd_id")))) return o;
        }
        throw new Fail(40030, "支付订单不存在");
    }

    /** The provider reports the order paid: the first report credits the cash account. */
    private static JsonObject payNotify(Store store, String sn) {
        JsonObject o = payOrder(store, sn, null);
        if (!"2".equals(o.get("pay_status").getAsString())) {
            o.addProperty("pay_status", "2");
            o.addProperty("pay_time", OrderApi.now());
            post(store, store.couriers.get(o.get("crowd_id").getAsString()), "add_fee", num(o, "credit"),
                    "2".equals(o.get("payment_id").getAsString()) ? "支付宝支付" : "微信支付", sn);
        }
        return o;
    }

    /** The points-mall page for the session in the query; an unknown or ended session gets the login notice. */
    private static String mall(Store store, String query) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
        }
        String body;
        try {
            JsonObject c = store.courierBySession(q.getOrDefault("crowd_id", ""), q.getOrDefault("crowd_session", ""));
            StringBuilder goods = new StringBuilder();
            for (JsonElement e : store.seed("wallet").getAsJsonArray("integral_goods")) {
                goods.append("<li>").append(e.getAsJsonObject().get("name").getAsString()).append(" ")
                        .append(e.getAsJsonObject().get("points").getAsInt()).append("积分</li>");
            }
            body = "<p id=\"points\">我的积分：" + (c.has("integral") ? c.get("integral").getAsInt() : 0) + "</p><ul>" + goods + "</ul>"
                    + "<button onclick=\"appInterface.showAddressPicker()\">选择收货地址</button>";
        } catch (Fail f) {
            body = "<p>" + f.getMessage() + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>积分商城</title><script>var F = {webSetAddress: function (json) {"
                + " var a = JSON.parse(json); document.getElementById('address').textContent = a.province_name + ' ' + a.city_name + ' ' + a.district_name; }};</script></head><body>"
                + body + "<p id=\"address\"></p></body></html>";
    }
}
