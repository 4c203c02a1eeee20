/*
 * Exercises the wallet, cash account, withdrawal, account binding, arrears, top-up, points mall
 * and recruitment pickers against the backend, with every test working on one courier account.
 * Helpers post ledger entries and grants through backend admin calls, and read the wallet header
 * by walking its view tree. settle polls the app's shared OkHttp dispatcher and the main looper
 * until no request or reply is pending, which the tests need before tapping menus whose options
 * depend on loaded data. Payments are started but never completed by a provider, so the tests
 * check the pay orders made and the balances left unchanged.
 */
package com.ixrano.courier;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrano.courier.Model.RespParam.WHResp;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.View.Dialog.BDAddressDialog;
import com.ixrano.courier.View.Dialog.BDShopTypeDialog;
import com.ixrano.courier.View.Dialog.BDTypeDialog;
import com.ixrano.courier.View.wheel.WheelView;
import com.ixrano.courier.activities.integral.IntegralActivity;
import com.ixrano.courier.adapter.BDWHAdapter;
import com.ixrano.courier.activities.user.CashAccountActivity;
import com.ixrano.courier.activities.wallet.AddTXFSActivity;
import com.ixrano.courier.activities.wallet.RechargeActivity;
import com.ixrano.courier.activities.wallet.WalletActivity;
import com.ixrano.courier.pulltorefresh.PtrRecyclerView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.request.RequestCall;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C6 wallet, withdrawal, withdrawal account, arrears and top-up payments (unpaid here); C11 points mall; C12 recruitment pickers. */
public class WalletTest extends AppTest {
    /**
     * The single account every helper and test here uses; the admin calls identify the courier by
     * this number.
     */
    private static final String PHONE = "13800000008";

    private JsonObject me() {
        return loggedIn(approvedCourier(PHONE, "secret8"));
    }

    /**
     * Adds a ledger entry of the given type and signed amount; nextId makes each explanation
     * distinct.
     */
    private static void post(String type, double amount) {
        JsonObject q = new JsonObject();
        q.addProperty("phone", PHONE);
        q.addProperty("type", type);
        q.addProperty("amount", amount);
        q.addProperty("explain", "订单" + backend.store.nextId());
        backend.admin("post_balance", q);
    }

    /** A text of the wallet's data-bound header: the valid balance, or with 1 the commission total. */
    private static String shown(Activity a, int slot) {
        // The header is found by position: the first child of baseview, then the slot-th box. Slot
        // 0 holds its text as the box's second child, and the other slot one level deeper.
        // Reordering that layout breaks this.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(R.id.baseview)).getChildAt(0);
        ViewGroup box = (ViewGroup) root.getChildAt(slot);
        return ((TextView) (slot == 0 ? box : (ViewGroup) box.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    /** Waits until no request of the app is under way and their replies have been handled. */
    private static void settle() {
        try {
            // The app's single OkHttp client is a private static field on RequestCall, read by
            // reflection to reach its dispatcher.
            Field f = RequestCall.class.getDeclaredField("CLIENT");
            f.setAccessible(true);
            Dispatcher d = ((OkHttpClient) f.get(null)).dispatcher();
            // Both checks are needed: replies are delivered to the main thread, so an empty
            // dispatcher can still leave callbacks queued on the looper.
            waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the wallet's menu from the title bar and taps one of its buttons. */
    private static void menu(Activity wallet, int button) {
        // The title bar's button opens the menu dialog; idling afterwards lets the chosen action
        // run.
        tap(wallet, R.id.ll_submit);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The backend's live pay table, so later reads see orders created since.
     */
    private static List<JsonObject> payOrders() {
        return backend.store.table("pay");
    }

    @Test
    public void walletShowsBalancesAndPagesTheLedger() {
        me();
        // Twelve commissions of 5 give 60.00 for both the balance and the commission total, and
        // ten rows on the first page.
        for (int i = 0; i < 12; i++) post("commission", 5);
        WalletActivity wallet = open(WalletActivity.class);
        PtrRecyclerView ptr = wallet.findViewById(R.id.recy_cashaccount);
        RecyclerView list = ptr.getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() == 10 && "60.00".equals(shown(wallet, 0)));
        assertEquals("60.00", shown(wallet, 1));
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("配送佣金", ((TextView) row.findViewById(R.id.tv_type_cashaccount)).getText().toString());
        assertEquals("+5.00", ((TextView) row.findViewById(R.id.tv_price_dqd)).getText().toString());
        pullUp(ptr);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // After cancel the latest dialog is still the menu, and its withdraw option is visible.
        menu(wallet, R.id.btn_cancel);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_tixian).getVisibility());
    }

    /** The user scrolls to the end of the ledger and pulls up for the next page. */
    private static void pullUp(PtrRecyclerView ptr) {
        // Row 9 is the last one of the first page, so the pull starts from the end of the list.
        ptr.getRefreshableView().scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // Ten moves from y 180 up to 0 in 20-pixel steps, 10 ms apart, then a release at the top.
        for (int y = 180; y >= 0; y -= 20) ptr.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    @Test
    public void aLedgerComingBackToTheFrontShowsItsFirstPageWithoutRepeats() {
        me();
        for (int i = 0; i < 12; i++) post("commission", 5);
        // Both screens use the same ledger list id, so one loop checks both.
        for (Class<? extends Activity> screen : Arrays.asList(WalletActivity.class, CashAccountActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            PtrRecyclerView ptr = controller.get().findViewById(R.id.recy_cashaccount);
            RecyclerView list = ptr.getRefreshableView();
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            pullUp(ptr);
            waitFor(() -> list.getAdapter().getItemCount() == 12);
            // Coming back reloads the first page: exactly 10 rows means it replaced the list,
            // while 20 or 22 would mean rows were appended or repeated.
            controller.pause().resume();
            settle();
            assertEquals(10, list.getAdapter().getItemCount());
        }
    }

    /** Taps 提现 once the wallet has loaded, types the code sent into the dialog and confirms. */
    private void withdraw(WalletActivity wallet, boolean rightCode) {
        // settle first, so the menu is tapped only after the wallet's data has loaded.
        settle();
        menu(wallet, R.id.btn_tixian);
        DialogFragment[] dialog = new DialogFragment[1];
        // Waits until the dialog is resumed, since only then does its view exist.
        waitFor(() -> (dialog[0] = (DialogFragment) wallet.getFragmentManager().findFragmentByTag("msgDialog")) != null && dialog[0].isResumed());
        // The code box is the second child of the first child of the dialog content.
        EditText edit = (EditText) ((ViewGroup) ((ViewGroup) dialog[0].getView().findViewById(R.id.dialog_content)).getChildAt(0)).getChildAt(1);
        String code = lastCode();
        // A wrong code keeps the first five characters and changes the sixth: '0' becomes '1',
        // anything else becomes '0', so "123456" turns into "123450". The code must have at least
        // six characters.
        edit.setText(rightCode ? code : code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        dialog[0].getView().findViewById(R.id.dialog_sure).performClick();
    }

    private static String lastCode() {
        JsonObject q = new JsonObject();
        q.addProperty("phone", PHONE);
        // The last SMS code the backend recorded for this phone.
        return backend.admin("last_code", q).getAsJsonObject().get("code").getAsString();
    }

    private static void allowWithdraw() {
        JsonObject q = new JsonObject();
        q.addProperty("phone", PHONE);
        // Withdrawals are refused until the backend grants this permission.
        backend.admin("allow_withdraw", q);
    }

    private static void bindAlipay(JsonObject c) {
        // Sets the account fields directly on the live backend record, with no binding screen
        // involved.
        c.addProperty("bank_type", "1");
        c.addProperty("bank_type_title", "支付宝");
        c.addProperty("bank_account", "courier@example.com");
    }

    @Test
    public void withdrawTakesTheWholeBalanceWithTheSmsCode() {
        JsonObject c = me();
        bindAlipay(c);
        allowWithdraw();
        post("commission", 50);
        WalletActivity wallet = open(WalletActivity.class);
        withdraw(wallet, true);
        // The whole 50 leaves the valid balance and moves to the frozen balance; the withdrawal
        // row records the amount and the bound account.
        waitFor(() -> "0.00".equals(shown(wallet, 0)));
        JsonObject w = backend.store.table("withdrawals").get(0);
        assertEquals("50.00", w.get("amount").getAsString());
        assertEquals("courier@example.com", w.get("bank_account").getAsString());
        assertEquals("50.00", c.get("frozen_balance").getAsString());
        assertEquals("0.00", c.get("advance_balance").getAsString());
    }

    @Test
    public void withdrawIsRefusedWithoutThePermissionOrWithAWrongCode() {
        JsonObject c = me();
        bindAlipay(c);
        post("commission", 50);
        // A controller is kept so the wallet can be paused and resumed after the grant.
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = screen.get();
        settle();
        menu(wallet, R.id.btn_tixian);
        assertEquals("不能提现", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any SMS is sent, so the captcha table stays empty.
        assertTrue(backend.store.table("captcha").isEmpty());
        // staff grant the permission; back on the wallet a wrong code is refused
        allowWithdraw();
        // Resuming reloads the wallet, so it picks up the new permission.
        screen.pause().resume();
        withdraw(wallet, false);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the balance untouched and records no withdrawal.
        assertEquals("50.00", c.get("valid_balance").getAsString());
        assertTrue(backend.store.table("withdrawals").isEmpty());
    }

    @Test
    public void bindingABankCardShowsItMaskedAfterwards() {
        JsonObject c = me();
        AddTXFSActivity form = open(AddTXFSActivity.class);
        settle();
        // This choice makes the account a bank card, stored as bank_type "2".
        tap(form, R.id.bank);
        type(form, R.id.tv_show_bank_name, "招商银行");
        type(form, R.id.tv_show_subbranch_bank_name, "上海分行");
        type(form, R.id.tv_show_card_number, "6225880212345678");
        tap(form, R.id.account_submit);
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        assertEquals("2", c.get("bank_type").getAsString());
        assertEquals("上海分行", c.get("open_bank").getAsString());
        assertEquals("6225880212345678", c.get("bank_account").getAsString());
        PrefsUtils.putString(app, "USERINFO", ""); // no profile kept: the reply fills the form
        AddTXFSActivity again = open(AddTXFSActivity.class);
        // The view may not exist until the reply arrives, hence the null check before the text is
        // read.
        waitFor(() -> again.findViewById(R.id.account_type) != null
                && "提现到：招商银行".equals(((TextView) again.findViewById(R.id.account_type)).getText().toString()));
        String account = ((TextView) again.findViewById(R.id.account_num)).getText().toString();
        // Only the last four digits may show; the full number must not appear in the text.
        assertTrue(account, account.startsWith("提现账号：") && account.endsWith("5678") && !account.contains("6225880212345678"));
        assertEquals(View.GONE, again.findViewById(R.id.account_submit).getVisibility());
    }

    @Test
    public void arrearsByWeChatFromTheWalletStayUnpaidUntilThePaymentIsReported() {
        JsonObject c = me();
        // A fine of -12.5 shows as -12.50 in the header.
        post("fine", -12.5);
        WalletActivity wallet = open(WalletActivity.class);
        waitFor(() -> "-12.50".equals(shown(wallet, 0)));
        menu(wallet, R.id.btn_bujiao);
        waitFor(() -> "没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Even without WeChat an order is created, for the owed 12.50 as a positive amount, and it
        // stays unpaid with the balance unchanged.
        JsonObject order = payOrders().get(0);
        assertEquals("3", order.get("payment_id").getAsString());
        assertEquals("12.50", order.get("amount").getAsString());
        assertEquals("1", order.get("pay_status").getAsString());
        assertEquals("-12.50", c.get("valid_balance").getAsString());
        assertFalse(wallet.isFinishing());
        // with WeChat there the request goes to it; the provider's report credits the account seen on the next visit
        WXAPIFactory.paid = true;
        // The static flag is reset in finally so later tests see the default WeChat state even if
        // this wait fails.
        try {
            menu(wallet, R.id.btn_bujiao);
            waitFor(wallet::isFinishing);
        } finally {
            WXAPIFactory.paid = false;
        }
        JsonObject q = new JsonObject();
        // The report is for the second order, the one made while WeChat was present. Only the next
        // wallet visit shows the cleared balance, and the first order stays unpaid.
        q.addProperty("pay_sn", payOrders().get(1).get("pay_sn").getAsString());
        backend.admin("pay_notify", q);
        WalletActivity again = open(WalletActivity.class);
        waitFor(() -> "0.00".equals(shown(again, 0)));
        assertEquals("1", order.get("pay_status").getAsString());
    }

    @Test
    public void arrearsWithNothingOwedAreRefused() {
        me();
        // With nothing owed, the wallet shows a notice dialog tagged "msgDialog" instead of
        // starting a payment.
        WalletActivity wallet = open(WalletActivity.class);
        waitFor(() -> "0.00".equals(shown(wallet, 0)));
        menu(wallet, R.id.btn_bujiao);
        DialogFragment notice = (DialogFragment) wallet.getFragmentManager().findFragmentByTag("msgDialog");
        TextView text = (TextView) ((ViewGroup) notice.getView().findViewById(R.id.dialog_content)).getChildAt(0);
        assertEquals("您的现金账户未欠费，不需要补缴费用！", text.getText().toString());
        // the cash account at zero says so without a payment too
        CashAccountActivity cash = open(CashAccountActivity.class, new Intent(app, CashAccountActivity.class).putExtra("valid_balance", "0.00"));
        menu(cash, R.id.btn_bj);
        assertEquals("您的现金账户未欠费，不需要补缴费用！", ShadowToast.getTextOfLatestToast());
        // Neither screen creates a pay order.
        assertTrue(payOrders().isEmpty());
    }

    @Test
    public void cashAccountArrearsByAlipayLeaveTheBalanceUnchangedWhileUnpaid() {
        JsonObject c = me();
        // The cash screen gets the -8.00 balance through its extra, matching the posted fine.
        post("fine", -8);
        CashAccountActivity cash = open(CashAccountActivity.class, new Intent(app, CashAccountActivity.class).putExtra("valid_balance", "-8.00"));
        RecyclerView list = ((PtrRecyclerView) cash.findViewById(R.id.recy_cashaccount)).getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("-8.00", ((TextView) cash.findViewById(R.id.tv_price_cashaccount)).getText().toString());
        tap(cash, R.id.ll_submit);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_bj).performClick();
        waitFor(() -> !payOrders().isEmpty());
        JsonObject order = payOrders().get(0);
        assertEquals("2", order.get("payment_id").getAsString());
        assertEquals("8.00", order.get("amount").getAsString());
        // Two seconds later the order is still unpaid and both the record and the screen keep
        // -8.00.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("1", order.get("pay_status").getAsString());
        assertEquals("-8.00", c.get("valid_balance").getAsString());
        assertEquals("-8.00", ((TextView) cash.findViewById(R.id.tv_price_cashaccount)).getText().toString());
    }

    @Test
    public void topUpOffersThePackagesAndPaysByAlipayOrWeChat() {
        JsonObject c = me();
        RechargeActivity top = open(RechargeActivity.class);
        GridView grid = top.findViewById(R.id.gv_recharge);
        // Three packages are offered. Paying by Alipay with no typed amount orders the first
        // package for 50.00.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        tap(top, R.id.btn_pay_alipay);
        tap(top, R.id.btn_submit);
        waitFor(() -> !payOrders().isEmpty());
        JsonObject order = payOrders().get(0);
        assertEquals("1", order.get("recharge_id").getAsString());
        assertEquals("50.00", order.get("amount").getAsString());
        assertEquals("1", order.get("pay_status").getAsString());
        // a typed amount by WeChat: the installed WeChat is asked before any order is made
        type(top, R.id.edit_text, "30");
        tap(top, R.id.btn_pay_weixin);
        tap(top, R.id.btn_submit);
        // The WeChat check comes before the order: the count stays at 1 and the balance at 0.00.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(1, payOrders().size());
        assertEquals("0.00", c.get("valid_balance").getAsString());
    }

    @Test
    public void pointsMallOpensWithTheSessionAndTakesTheChosenAddress() throws Exception {
        JsonObject c = me();
        // The points are set on the record before the mall opens, so the page must show 120.
        c.addProperty("integral", 120);
        IntegralActivity mall = open(IntegralActivity.class);
        WebView web = mall.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(page(url).contains("我的积分：120"));
        // Replacing the session in the URL makes the server answer with the expired page, so the
        // URL carries the session.
        assertTrue(page(url.replace(c.get("session").getAsString(), "ended")).contains("登录已过期"));
        // the page's control calls the app's interface by name, as the WebView's bridge does
        Object bridge = shadowOf(web).getJavascriptInterface("appInterface");
        // The first method marked @JavascriptInterface is the chooser; the page must call it by
        // that name.
        Method chooser = Arrays.stream(bridge.getClass().getMethods()).filter(m -> m.isAnnotationPresent(JavascriptInterface.class)).findFirst().get();
        assertTrue(page(url).contains("appInterface." + chooser.getName() + "()"));
        // Calling it directly, as the page would, must show both the picker and the mask.
        chooser.invoke(bridge);
        View picker = mall.findViewById(R.id.p_c_a_layout), mask = mall.findViewById(R.id.mask_view);
        waitFor(() -> picker.isShown() && mask.isShown());
        WheelView province = mall.findViewById(R.id.province_wheel);
        // The drag is retried until the province wheel rests on item 1, since an early drag can
        // land before the wheel is ready.
        waitFor(() -> drag(province, 1) == 1);
        tap(mall, R.id.sure_btn);
        // Confirming passes the chosen province, city and district as JSON to F.webSetAddress
        // through a javascript: URL and hides the picker.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:F.webSetAddress('") && js.contains("\"province_name\":\"广东省\"")
                && js.contains("\"city_code\":\"440100\"") && js.contains("\"district_name\":\"荔湾区\""));
        assertFalse(picker.isShown() || mask.isShown());
        // links tapped in the page: a secure one loads, a short one is left alone
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "https://127.0.0.1/post/1017.html");
        assertEquals("https://127.0.0.1/post/1017.html", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "tel:10");
        // A short tel: link is ignored, so the last loaded URL is still the https page.
        assertEquals("https://127.0.0.1/post/1017.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Reads the whole body at the URL as one UTF-8 token.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A finger moving the wheel by some items, slowly and still at the end so it does not fling; the item it shows after. */
    private static int drag(View wheel, int items) {
        // Each step is 10 dp. Four moves per item, 50 ms apart, give 40 dp per item. At density 1
        // one item moves to y 290, 280, 270 and 260.
        float step = 10 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int i = 1; i <= 4 * items; i++) wheel.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, MotionEvent.ACTION_MOVE, 50, 300 - i * step, 0));
        // Holding 300 ms at the final point brings the tracked velocity to about zero, so the
        // release does not fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t += 300, MotionEvent.ACTION_MOVE, 50, 300 - 4 * items * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 300 - 4 * items * step, 0));
        ShadowLooper.idleMainLooper();
        return ((WheelView) wheel).getCurrentItem();
    }

    @Test
    public void recruitmentPickersReportTheChoice() {
        me();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] chosen = new String[1];
        BDTypeDialog status = BDTypeDialog.newInstance();
        // Each callback joins its arguments into chosen[0], so one string checks every value
        // reported.
        status.setCallTypeBack((code, name) -> chosen[0] = code + name);
        status.show(host.getFragmentManager(), "status");
        settle();
        drag(status.getDialog().findViewById(R.id.statu_type_wheel), 1);
        assertEquals("22已联系", chosen[0]);
        BDShopTypeDialog shop = BDShopTypeDialog.newInstance();
        // The item set before showing is passed back through the callback's third argument.
        shop.setItem(3);
        shop.setIShopBDCallBack((key, name, item) -> chosen[0] = key + name + item);
        shop.show(host.getFragmentManager(), "shop");
        settle();
        drag(shop.getDialog().findViewById(R.id.statu_type_wheel), 2);
        assertEquals("3便利店3", chosen[0]);
        BDAddressDialog address = BDAddressDialog.newInstance();
        address.setIBDAddressCallBack((p, city, area, text, pi, ci, ai) -> chosen[0] = p + city + area + text + pi + ci + ai);
        address.show(host.getFragmentManager(), "address");
        ShadowLooper.idleMainLooper();
        // Dragging the province wheel one step must report the province, city and district codes,
        // the joined name text and the last values, all in one string.
        waitFor(() -> drag(address.getDialog().findViewById(R.id.province_wheel), 1) == 1);
        assertEquals("440000440100440103广东省-广州市-荔湾区100", chosen[0]);
    }

    @Test
    public void maintenanceRowsShowEachDay() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is tested directly in a bare RecyclerView, without any screen that would
        // load data.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        BDWHAdapter rows = new BDWHAdapter(host);
        list.setAdapter(rows);
        WHResp reply = JsonUtils.fromJson("{\"list\":[{\"crowd_name\":\"张三\",\"crowd_phone\":\"13800000001\",\"user_name\":\"鲜果店\","
                + "\"user_phone\":\"021-5555\",\"sublist\":[{\"online_time\":\"5小时\",\"finish_total\":\"12\",\"order_status\":\"已完成\"},"
                + "{\"online_time\":\"3小时\",\"finish_total\":\"7\",\"order_status\":\"配送中\"}]}],\"pages\":1,\"total\":1}", WHResp.class);
        // With "1" a row shows the courier's name and phone, the first day's finish total and the
        // second day's online time.
        rows.setData(reply.getList(), "1");
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.item_text1)).getText().toString());
        assertEquals("13800000001", ((TextView) row.findViewById(R.id.item_text_21)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.item_text2)).getText().toString());
        assertEquals("3小时", ((TextView) row.findViewById(R.id.item_text_23)).getText().toString());
        // With "2" the same data shows the shop name and the last day's order status, and the
        // second phone field hides.
        rows.setData(reply.getList(), "2");
        ShadowLooper.idleMainLooper();
        row = list.getChildAt(0);
        assertEquals("鲜果店", ((TextView) row.findViewById(R.id.item_text1)).getText().toString());
        assertEquals("配送中", ((TextView) row.findViewById(R.id.item_text3)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.item_text_22).getVisibility());
    }
}
