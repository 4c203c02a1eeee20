/*
 * These tests drive the courier's home screen, the waiting list, the offer dialog and the
 * new-order sheet against the backend. Orders are placed with admin calls. Courier records in
 * `backend.store` are read and changed directly, and pushes arrive as JPush broadcasts. Several
 * things outlive a test, so each test resets or overrides them: the app's static order queue is
 * emptied before each test, any open offer is closed after it, `HostGeocoder.answer` is static,
 * and preferences such as the stored profile persist. The usual path is `place`, then `home` or
 * `waitingList`, then `offer`, then `grab`, then `started()` to see where the app went.
 */
package com.ixrano.courier;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Utils.DateUtils;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.View.Dialog.AdvertisementDialog;
import com.ixrano.courier.View.Dialog.AuthDialog;
import com.ixrano.courier.View.Dialog.AuthDialogOne;
import com.ixrano.courier.View.Dialog.MsgDialog;
import com.ixrano.courier.View.Dialog.NewOrderDialog;
import com.ixrano.courier.View.Dialog.OrderDialog;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.cordova.TestMainActivity;
import com.ixrano.courier.activities.login.RegisterSecondActivity;
import com.ixrano.courier.activities.order.DQDActivity;
import com.ixrano.courier.activities.order.H5Activity;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.activities.order.PickupActivity;
import com.ixrano.courier.databinding.HomeActivityBinding;
import com.ixrano.courier.pulltorefresh.PtrRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;
import stubserver.OrderApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1-B8: duty, dashboard, city and address, offers, grabbing and new-order pushes against the stand-in. */
public class OfferTest extends AppTest {

    /** The host's geocoder: the address the location stand-in looks up for every fix. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Static so that a test can set it before the activity asks. It stays set for later tests
         * and starts as an empty list.
         */
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Returns the same list for any coordinates and any `max`.
            return answer;
        }
    }

    /** The order queue is the app's static list: each test starts with it emptied, as an accepted offer empties it. */
    @Before
    public void emptyTheOrderQueue() {
        app.sendBroadcast(new Intent("com.ixrano.courier.receiver.RepartSendReceiver").putExtra("sendSingla", 2));
        // Runs the receiver on the main looper now, so the queue is empty before the test body
        // starts.
        ShadowLooper.idleMainLooper();
    }

    /** An offer left open would count down into the next test (the main thread is shared): close it. */
    @After
    public void closeTheOffer() {
        // Reads the static current activity; after a test that opened no activity it is null and
        // there is nothing to close.
        BaseActivity a = BaseActivity.currentActivity;
        OrderDialog d = a == null ? null : (OrderDialog) a.getSupportFragmentManager().findFragmentByTag("orderDialog");
        // Only a dialog that still has its window gets its close button tapped.
        if (d != null && d.getDialog() != null) tapDialog(d.getDialog(), R.id.close);
    }

    /** A customer's order with one receiver, as the admin call places it. */
    private String place(String sender, double lat, double lng) {
        // `Locale.US` keeps the decimal point in `%f`, which writes six decimals, for example
        // 31.240000. The sender name is also the start of the pickup address, so sender "近处" gives
        // "近处路1号", the text tests later match. An amount of 25 shows as "¥25.00" in the list.
        JsonObject q = Store.json(String.format(Locale.US, "{sender:'%s',sender_phone:'13900000000',sender_addr:'%s路1号',sender_addr_latitude:%f,"
                + "sender_addr_longitude:%f,order_amount:25,items_type_title:'文件',weight:'2',receivers:[{receiver:'李四',receiver_phone:'13700000000',"
                + "receiver_addr:'人民广场8号',receiver_addr_latitude:31.2304,receiver_addr_longitude:121.4737}]}", sender, sender, lat, lng)).getAsJsonObject();
        // The admin reply carries the new order's id, which tests use to look the order up in the
        // store.
        return backend.admin("place_order", q).getAsJsonObject().get("order_id").getAsString();
    }

    private HomeActivity home(JsonObject courier) {
        loggedIn(courier);
        // Location permission is granted before the screen opens, so its location requests are
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = open(HomeActivity.class);
        // A filled date field shows that the dashboard has loaded.
        waitFor(() -> bind(home).tvTime.getText().length() > 0);
        return home;
    }

    private static HomeActivityBinding bind(HomeActivity home) {
        // `findBinding` on any view of the home layout returns the binding of the whole layout.
        return DataBindingUtil.findBinding(home.findViewById(R.id.time));
    }

    private void fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // Feeds the fix to the shadow LocationManager as a GPS fix stamped with the current time,
        // so listeners in the app receive it.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The offer dialog once it shows. */
    private static OrderDialog offer(FragmentActivity a) {
        // A one-element array lets the polling lambda hand the fragment back out.
        OrderDialog[] d = new OrderDialog[1];
        // The fragment can exist before its dialog is created and shown, so all three conditions
        // are checked.
        waitFor(() -> (d[0] = (OrderDialog) a.getSupportFragmentManager().findFragmentByTag("orderDialog")) != null
                && d[0].getDialog() != null && d[0].getDialog().isShowing());
        return d[0];
    }

    private static String text(OrderDialog d, int id) {
        return ((TextView) d.getDialog().findViewById(id)).getText().toString();
    }

    /** Taps 抢单 once the countdown lets it. */
    private static void grab(OrderDialog d) {
        Button b = d.getDialog().findViewById(R.id.qiangBtn);
        // The countdown keeps the button disabled and relabelled, so it is tapped only once it is
        // enabled and reads 抢单.
        waitFor(() -> b.isEnabled() && "抢单".equals(b.getText().toString()));
        b.performClick();
        // Runs the work the click posts, such as the grab request and its reply handling.
        ShadowLooper.idleMainLooper();
    }

    /** A JPush notification as the push service delivers it, with the extras the back office sends. */
    private void push(String subAction, String orderId) {
        // The message goes under the key `fdm` in the extras. Its `sub_action` picks the handling:
        // `allow_grab_crowd` offers the order and `order_received_cancel` withdraws it.
        JsonObject msg = Store.json(String.format("{type:1,action:'fdm_crowdsource',platform:'android',title:'示例速递',content:'订单通知',"
                + "data:{sub_action:'%s',order_id:'%s'}}", subAction, orderId)).getAsJsonObject();
        JsonObject extras = new JsonObject();
        extras.add("fdm", msg);
        // Package and category are both the app's package, so the app's own JPush receiver gets
        // the broadcast.
        Intent notification = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName()).addCategory(app.getPackageName());
        app.sendBroadcast(notification.putExtra(JPushInterface.EXTRA_EXTRA, extras.toString()));
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, for as long as a countdown may take. */
    private static void await(BooleanSupplier condition) {
        // Allows 80000 ms of wall time, enough for a whole offer countdown.
        long end = System.currentTimeMillis() + 80000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // The real-time sleep between looper runs lets time-based countdowns move forward.
            SystemClock.sleep(50);
        }
    }

    private void profile(int examPass, int ratifyStatus) {
        MyDataModel me = new MyDataModel();
        me.setIs_exam_pass(examPass);
        me.setRatify_status(ratifyStatus);
        // Stores a fresh profile with only these two fields set under `USERINFO`, which is where
        // the grab checks read exam and approval state.
        PrefsUtils.putObject(app, "USERINFO", me);
    }

    private static void tapDialog(android.app.Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The alternative offer sheet, shown as a caller shows it. */
    private static NewOrderDialog sheet(Activity host, String orderId) {
        NewOrderDialog sheet = NewOrderDialog.newInstance();
        // The sheet gets the order as the backend's order view, turned into the app's response
        // model through JSON, the way the app would receive it.
        sheet.setOrderInfoRespModel(JsonUtils.fromJson(OrderApi.view(OrderApi.order(backend.store, orderId)).toString(), GetOrderInfoRespModel.class));
        // Shown on the platform fragment manager, unlike OrderDialog, which lives on the support
        // manager.
        sheet.show(host.getFragmentManager(), "newOrderDialog");
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    /** Waits until the sheet's circle takes taps; the screen draws the circle each time it is invalidated. */
    private static void countdown(NewOrderDialog sheet) {
        TextView seconds = sheet.getDialog().findViewById(R.id.text_time);
        View circle = sheet.getDialog().findViewById(R.id.circle_view);
        // An off-screen 100x100 bitmap gives the circle something to draw on.
        Canvas screen = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            // Drawing the circle on every poll stands in for the screen redraws that keep it
            // going.
            circle.draw(screen);
            // Ready once the seconds label is visible and ends with 秒.
            return seconds.getVisibility() == View.VISIBLE && seconds.getText().toString().endsWith("秒");
        });
    }

    /** Lets replies in flight arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        // Waits 1500 ms of wall time while `waitFor` keeps running the main looper.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The waiting list with its first page shown. */
    private DQDActivity waitingList(Intent intent) {
        DQDActivity dqd = open(DQDActivity.class, intent);
        // The first page comes from the backend, so the list is ready once it has a row.
        waitFor(() -> rows(dqd).getAdapter().getItemCount() > 0);
        return dqd;
    }

    private static RecyclerView rows(DQDActivity dqd) {
        // The list id names a pull-to-refresh wrapper, and the RecyclerView is inside it.
        return ((PtrRecyclerView) dqd.findViewById(R.id.recy_dqd)).getRefreshableView();
    }

    private static View row(DQDActivity dqd, int position) {
        RecyclerView rv = rows(dqd);
        // A row gets a view holder only once it is laid out, so the list scrolls to it first;
        // without that, off-screen positions give null.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void dutySwitchGoesOnAndOffDutyOnTheBackend() {
        JsonObject c = approvedCourier("13800000001", "secret1");
        HomeActivity home = home(c);
        // The courier starts off duty.
        assertEquals("已收工", text(home, R.id.btn_switch_open));
        View sw = home.findViewById(R.id.btn_switch_open);
        sw.performClick();
        assertFalse(sw.isEnabled()); // no second request until the reply
        waitFor(() -> "接单中".equals(text(home, R.id.btn_switch_open)));
        assertTrue(sw.isEnabled());
        // The backend stores `is_open` as "1" on duty and "2" off duty, and the app copies it to
        // preferences.
        assertEquals("1", c.get("is_open").getAsString());
        assertEquals("1", PrefsUtils.getValue(app, "is_open"));
        tap(home, R.id.btn_switch_open);
        waitFor(() -> "已收工".equals(text(home, R.id.btn_switch_open)));
        assertEquals("2", c.get("is_open").getAsString());
        assertEquals("已收工,无法接收订单", text(home, R.id.tv_location));
    }

    @Test
    public void dashboardShowsTodaysFiguresFromTheCouriersOrders() {
        JsonObject c = approvedCourier("13800000001", "secret1");
        // Three finished orders for this courier, two finished today and one in 2020, so only two
        // count toward today's figures.
        for (String day : new String[]{OrderApi.now(), "2020-01-01 10:00:00", OrderApi.now()}) {
            JsonObject o = OrderApi.order(backend.store, place("张三", 31.2, 121.4));
            o.addProperty("crowd_id", c.get("crowd_id").getAsString());
            OrderApi.setStatus(backend.store, o, OrderApi.FINISHED);
            o.getAsJsonArray("receivers").get(0).getAsJsonObject().addProperty("finish_time", day);
        }
        // An order left unassigned, which is the single one counted as waiting.
        place("王五", 31.2, 121.4);
        HomeActivity home = home(c);
        HomeActivityBinding b = bind(home);
        assertEquals("1", b.tvDqdNum.getText().toString());
        assertEquals("2单", b.tvOrderTotal.getText().toString());
        // The backend reports a commission of 40.00 for the two orders finished today.
        assertEquals("40.00元", b.tvCommission.getText().toString());
        // The date shows as month and day plus the weekday, built from the same clock the backend
        // uses.
        assertEquals(new SimpleDateFormat("MM月dd号", Locale.US).format(new Date()) + "   星期" + DateUtils.getChineseWeekday(OrderApi.now()), b.tvTime.getText().toString());
    }

    @Test
    @Config(shadows = HostGeocoder.class)
    public void aFixShowsTheAddressSetsTheCityAndShowsItsAdvertisement() {
        JsonObject c = approvedCourier("13800000001", "secret1");
        // On duty, so the location field offers a refresh instead of the off-duty text.
        c.addProperty("is_open", "1");
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, "上海市黄浦区南京东路100号");
        a.setLocality("上海市");
        HostGeocoder.answer = Collections.singletonList(a);
        HomeActivity home = home(c);
        assertEquals("点击刷新", text(home, R.id.tv_location));
        tap(home, R.id.tv_location);
        // Tapping starts a location request and shows a toast before any fix arrives.
        assertEquals("定位中，", ShadowToast.getTextOfLatestToast());
        fix(31.2397, 121.4998);
        waitFor(() -> "上海市黄浦区南京东路100号".equals(text(home, R.id.tv_location)));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdvertisementDialog);
        // The city comes from the geocoded locality and is kept both in the app object and in
        // preferences.
        assertEquals("310100", CSApp.getInstance().city_id);
        assertEquals("310100", PrefsUtils.getString2("CITY_ID"));
        // Stores today's date, marking the advertisement as shown today.
        assertEquals(DateUtils.getCurrentDate(), PrefsUtils.getString2("ADVER"));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_advertisement).performClick();
        Intent page = started();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // The ad opens a web page named after the city id under the backend's base URL.
        assertEquals(backend.base + "post/ad_310100.html", page.getStringExtra("url"));
    }

    @Test
    public void grabButtonOffersTheNearestOpenOrder() {
        HomeActivity home = home(approvedCourier("13800000001", "secret1"));
        tap(home, R.id.btn_orders);
        // With no open orders the button only shows a toast.
        waitFor(() -> "暂时还没有订单，请稍后再试试".equals(ShadowToast.getTextOfLatestToast()));
        place("远处", 31.3000, 121.6000);
        place("近处", 31.2400, 121.5000);
        fix(31.2397, 121.4998);
        // Waits until the app has taken the fix, since the nearest order is picked from the app's
        // latitude and longitude.
        waitFor(() -> CSApp.getInstance().latitude == 31.2397);
        tap(home, R.id.btn_orders);
        // "近处" sits about 30 m from the fix and "远处" several kilometres away, so the near one is
        // offered.
        assertEquals("近处路1号", text(offer(home), R.id.tv_pickup_address));
    }

    @Test
    public void waitingListPagesTheOpenOrdersAndARowOpensItsOffer() {
        // `i / 1000.0` gives twelve distinct pickup latitudes, 31.200 to 31.211.
        for (int i = 0; i < 12; i++) place("寄件" + i, 31.2 + i / 1000.0, 121.4);
        HomeActivity home = home(approvedCourier("13800000001", "secret1"));
        tap(home, R.id.ll_dqd);
        Intent list = started();
        assertEquals(DQDActivity.class.getName(), list.getComponent().getClassName());
        DQDActivity dqd = waitingList(list);
        // The first page holds 10 of the 12 open orders.
        assertEquals(10, rows(dqd).getAdapter().getItemCount());
        View first = row(dqd, 0);
        assertEquals("寄件0路1号", ((TextView) first.findViewById(R.id.tv_show_getaddress_dqd)).getText().toString());
        assertEquals("¥25.00", ((TextView) first.findViewById(R.id.tv_price_dqd)).getText().toString());
        assertEquals("立即取件", ((TextView) first.findViewById(R.id.tv_get_time)).getText().toString());
        // pull up at the end of the list
        row(dqd, 9);
        View ptr = dqd.findViewById(R.id.recy_dqd);
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Drags from y 400 up to y 100 in 20-pixel steps, 10 ms apart; `t += 10` keeps event times
        // rising.
        for (int y = 380; y >= 100; y -= 20) ptr.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 100, 0));
        // The pull loads the second page, bringing the list to all 12 orders.
        waitFor(() -> rows(dqd).getAdapter().getItemCount() == 12);
        row(dqd, 11).performClick();
        assertEquals("寄件11路1号", text(offer(dqd), R.id.tv_pickup_address));
    }

    @Test
    public void offerCountsDownShowsTheRouteAndAcceptingOpensPickup() {
        String id = place("张三", 31.2397, 121.4998);
        JsonObject c = loggedIn(approvedCourier("13800000001", "secret1"));
        // Built through a controller so the test can later take the activity through pause, stop
        // and resume.
        ActivityController<DQDActivity> screen = Robolectric.buildActivity(DQDActivity.class, new Intent()).setup();
        DQDActivity dqd = screen.get();
        waitFor(() -> rows(dqd).getAdapter().getItemCount() > 0);
        row(dqd, 0).performClick();
        OrderDialog d = offer(dqd);
        // During the countdown the button reads "…秒后抢单" and is disabled.
        waitFor(() -> text(d, R.id.qiangBtn).endsWith("秒后抢单"));
        assertFalse(d.getDialog().findViewById(R.id.qiangBtn).isEnabled());
        assertEquals("文件", text(d, R.id.tv_getorder_type));
        // The receiver's address is the first entry in the address list.
        assertEquals("人民广场8号", ((TextView) ((ViewGroup) d.getDialog().findViewById(R.id.ll_moreaddress)).getChildAt(0)).getText().toString());
        d.getDialog().findViewById(R.id.tv_to_map).performClick();
        waitFor(() -> d.getDialog().findViewById(R.id.mv_order_fragment) != null);
        // With the route drawn the map holds at least 3 overlays.
        assertTrue(((MapView) d.getDialog().findViewById(R.id.mv_order_fragment)).getMap().getOverlays().size() >= 3);
        // the app goes to the background and returns: the map keeps its route
        screen.pause().stop().restart().start().resume();
        assertTrue(((MapView) d.getDialog().findViewById(R.id.mv_order_fragment)).getMap().getOverlays().size() >= 3);
        d.getDialog().findViewById(R.id.back).performClick();
        // Back returns from the map to the order details, bringing the grab button back.
        waitFor(() -> d.getDialog().findViewById(R.id.qiangBtn) != null);
        grab(d);
        Intent pickup = started();
        assertEquals(PickupActivity.class.getName(), pickup.getComponent().getClassName());
        assertEquals(id, pickup.getStringExtra("value"));
        assertEquals("111", pickup.getStringExtra("initVal"));
        JsonObject o = OrderApi.order(backend.store, id);
        assertEquals(c.get("crowd_id").getAsString(), o.get("crowd_id").getAsString());
        // Accepting assigns the order to this courier and moves it to pickup.
        assertEquals(OrderApi.PICKUP, OrderApi.status(o));
        // The offer closes once the order is accepted.
        waitFor(() -> !d.isAdded());
    }

    @Test
    public void newOrderPushShowsTheOfferAndAcceptingConfirmsIt() {
        JsonObject c = approvedCourier("13800000001", "secret1");
        HomeActivity home = home(c);
        // Nothing is waiting before the order is placed.
        assertEquals("0", bind(home).tvDqdNum.getText().toString());
        String id = place("张三", 31.2397, 121.4998);
        push("allow_grab_crowd", id);
        OrderDialog d = offer(home);
        assertEquals("张三路1号", text(d, R.id.tv_pickup_address));
        // The push also refreshes the waiting count.
        waitFor(() -> "1".equals(bind(home).tvDqdNum.getText().toString()));
        grab(d);
        Intent pickup = started();
        assertEquals(PickupActivity.class.getName(), pickup.getComponent().getClassName());
        assertEquals(id, pickup.getStringExtra("value"));
        assertEquals(c.get("crowd_id").getAsString(), OrderApi.order(backend.store, id).get("crowd_id").getAsString());
    }

    @Test
    public void aCancelPushClosesOnlyTheMatchingDialog() {
        HomeActivity home = home(approvedCourier("13800000001", "secret1"));
        // Four orders at the same spot: the first is shown and the other three are queued behind
        // it.
        String a = place("甲", 31.24, 121.50), b = place("乙", 31.24, 121.50), c = place("丙", 31.24, 121.50), d = place("丁", 31.24, 121.50);
        push("allow_grab_crowd", a);
        OrderDialog shown = offer(home);
        for (String queued : new String[]{b, c, d}) {
            push("allow_grab_crowd", queued);
            // Each push has its replies settle before the next, so the queue order is b, c, d.
            settle();
        }
        // c is taken by another courier while it waits in the queue
        push("order_received_cancel", c);
        // Cancelling queued order c leaves the shown offer open and unchanged.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(shown.getDialog().isShowing());
        assertEquals("甲路1号", text(shown, R.id.tv_pickup_address));
        push("order_received_cancel", a);
        // Cancelling the shown order closes its dialog.
        waitFor(() -> !shown.isAdded());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // After 1500 ms the queue shows the next offer, b.
        OrderDialog next = offer(home);
        assertEquals("乙路1号", text(next, R.id.tv_pickup_address));
        // Only one offer is on screen at a time.
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        tapDialog(next.getDialog(), R.id.close);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // d follows b, because c was taken off the queue by its cancel push.
        assertEquals("丁路1号", text(offer(home), R.id.tv_pickup_address));
    }

    @Test
    public void aSecondCourierLosesTheGrab() {
        String id = place("张三", 31.2397, 121.4998);
        JsonObject first = approvedCourier("13800000002", "secret2");
        loggedIn(approvedCourier("13800000001", "secret1"));
        DQDActivity dqd = waitingList(new Intent());
        row(dqd, 0).performClick();
        OrderDialog d = offer(dqd);
        // The other courier takes the order on the backend before this one taps.
        backend.admin("grab", Store.json("{phone:'13800000002',order_id:'" + id + "'}").getAsJsonObject());
        grab(d);
        waitFor(() -> "手慢了，订单已被其他配送员抢走".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !d.isAdded());
        // Losing the grab opens no screen, and the order stays with the first courier.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(first.get("crowd_id").getAsString(), OrderApi.order(backend.store, id).get("crowd_id").getAsString());
    }

    @Test
    public void grabIsRefusedWithoutIsConfirm() {
        String id = place("张三", 31.2397, 121.4998);
        JsonObject c = loggedIn(approvedCourier("13800000001", "secret1"));
        DQDActivity dqd = waitingList(new Intent());
        row(dqd, 0).performClick();
        OrderDialog d = offer(dqd);
        // staff suspend the courier while the offer is open
        c.addProperty("ratify_status", 2);
        grab(d);
        waitFor(() -> "您没有接单权限！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !d.isAdded());
        // A refused grab leaves the order open.
        assertEquals(OrderApi.OPEN, OrderApi.status(OrderApi.order(backend.store, id)));
        // the next reply says is_confirm 2: the list is closed to the courier and order pushes are dropped
        HomeActivity home = home(c);
        // Logging in again reads the changed status, and the app stores `IS_CONFIRM` as "2".
        assertEquals("2", PrefsUtils.getString2("IS_CONFIRM"));
        tap(home, R.id.ll_dqd);
        // With that flag, tapping the waiting list shows the refusal toast instead of opening the
        // list.
        assertEquals("您没有接单权限！", ShadowToast.getTextOfLatestToast());
        push("allow_grab_crowd", id);
        settle();
        // The order push is dropped, so no offer dialog appears.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("orderDialog"));
    }

    @Test
    public void theCountdownsEndClosesTheOfferAndTheQueueShowsTheNext() {
        HomeActivity home = home(approvedCourier("13800000001", "secret1"));
        String a = place("甲", 31.24, 121.50), b = place("乙", 31.24, 121.50), c = place("丙", 31.24, 121.50);
        push("allow_grab_crowd", a);
        OrderDialog first = offer(home);
        for (String queued : new String[]{b, c}) {
            push("allow_grab_crowd", queued);
            settle();
        }
        // Three seconds in, the first offer is still showing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("甲路1号", text(first, R.id.tv_pickup_address));
        // Waits, up to 80 s of wall time, for the countdown to end and close the offer by itself.
        await(() -> !first.isAdded());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        OrderDialog second = offer(home);
        assertEquals("乙路1号", text(second, R.id.tv_pickup_address));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The next offer shows and counts down afresh, still open after three seconds.
        assertTrue(second.getDialog().isShowing());
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        // Closing it by hand brings up the last queued offer.
        tapDialog(second.getDialog(), R.id.close);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("丙路1号", text(offer(home), R.id.tv_pickup_address));
    }

    @Test
    public void grabPromptsVerificationWhenTheExamIsNotPassedOrTheCourierNotApproved() {
        String id = place("张三", 31.2397, 121.4998);
        loggedIn(approvedCourier("13800000001", "secret1"));
        DQDActivity dqd = waitingList(new Intent());
        row(dqd, 0).performClick();
        OrderDialog d = offer(dqd);
        profile(1, 2);
        grab(d);
        // Exam passed but approval status 2: only a toast, and the offer stays open.
        assertEquals("您的资料正在审核中，请耐心等待一段时间或直接联系我们的客服！！！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.getDialog().isShowing());
        // exam not passed: the prompt leads to the exam
        profile(2, 3);
        // The button already passed its countdown, so a direct tap works here without `grab`'s
        // wait.
        tapDialog(d.getDialog(), R.id.qiangBtn);
        waitFor(() -> !d.isAdded());
        // The prompt lives on the platform fragment manager under the tag `msgDialog`.
        MsgDialog prompt = (MsgDialog) dqd.getFragmentManager().findFragmentByTag("msgDialog");
        assertEquals("去考试", ((TextView) prompt.getDialog().findViewById(R.id.dialog_sure)).getText().toString());
        tapDialog(prompt.getDialog(), R.id.dialog_sure);
        assertEquals(TestMainActivity.class.getName(), started().getComponent().getClassName());
        // not verified: the prompt leads to verification
        profile(1, 1);
        row(dqd, 0).performClick();
        grab(offer(dqd));
        waitFor(() -> dqd.getFragmentManager().findFragmentByTag("msgDialog") != null);
        MsgDialog verify = (MsgDialog) dqd.getFragmentManager().findFragmentByTag("msgDialog");
        assertEquals("去认证", ((TextView) verify.getDialog().findViewById(R.id.dialog_sure)).getText().toString());
        tapDialog(verify.getDialog(), R.id.dialog_sure);
        assertEquals(RegisterSecondActivity.class.getName(), started().getComponent().getClassName());
        // neither: one dialog for both steps
        profile(2, 1);
        row(dqd, 0).performClick();
        grab(offer(dqd));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthDialog);
        // the offer sheet prompts with its own dialog
        profile(2, 3);
        // Same unpassed-exam profile, but offered through the sheet.
        NewOrderDialog sheet = sheet(dqd, id);
        countdown(sheet);
        tapDialog(sheet.getDialog(), R.id.circle_view);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthDialogOne);
        tapDialog(ShadowDialog.getLatestDialog(), R.id.btn_online_text);
        assertEquals(TestMainActivity.class.getName(), started().getComponent().getClassName());
        // No path in this test takes the order, so it stays open.
        assertEquals(OrderApi.OPEN, OrderApi.status(OrderApi.order(backend.store, id)));
    }

    @Test
    public void newOrderSheetShowsTheOrderCountsDownAndAccepts() {
        // Two receivers and no receiver phones; the sheet builds its receiver views from this
        // order.
        JsonObject q = Store.json("{sender:'张三',sender_phone:'13900000000',sender_addr:'南京东路1号',sender_addr_latitude:31.2397,"
                + "sender_addr_longitude:121.4998,order_amount:30,items_type_title:'蛋糕',weight:'3',receivers:[{receiver:'李四',receiver_addr:'人民广场8号',"
                + "receiver_addr_latitude:31.2304,receiver_addr_longitude:121.4737},{receiver:'王五',receiver_addr:'外滩2号',receiver_addr_latitude:31.2400,"
                + "receiver_addr_longitude:121.4900}]}").getAsJsonObject();
        String id = backend.admin("place_order", q).getAsJsonObject().get("order_id").getAsString();
        JsonObject c = approvedCourier("13800000001", "secret1");
        HomeActivity home = home(c);
        NewOrderDialog declined = sheet(home, id);
        // Declining removes the sheet without accepting.
        tapDialog(declined.getDialog(), R.id.order_cancle_1);
        assertFalse(declined.isAdded());
        NewOrderDialog sheet = sheet(home, id);
        android.app.Dialog dialog = sheet.getDialog();
        assertEquals("蛋糕", ((TextView) dialog.findViewById(R.id.order_obj_type)).getText().toString());
        // Three entries for this two-receiver order.
        assertEquals(3, ((ViewGroup) dialog.findViewById(R.id.contain_view)).getChildCount());
        tapDialog(dialog, R.id.gotoaddresslist);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.addressLayout).getVisibility());
        // The address list has two entries, matching the two receivers.
        assertEquals(2, ((ViewGroup) dialog.findViewById(R.id.moreshou)).getChildCount());
        tapDialog(dialog, R.id.gotomap);
        // The map view draws the route with at least 3 overlays; the next tap returns to the order
        // details.
        assertTrue(((MapView) dialog.findViewById(R.id.mapView2)).getMap().getOverlays().size() >= 3);
        tapDialog(dialog, R.id.gotoinfofrommap);
        countdown(sheet);
        // the circle shows the seconds left that the sheet reports
        String[] drawn = new String[1];
        // A Canvas subclass records the last text the circle draws, which is its seconds value.
        dialog.findViewById(R.id.circle_view).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn[0] = text;
            }
        });
        // The label equals the drawn number followed by 秒, so circle and label show the same time.
        assertEquals(drawn[0] + "秒", ((TextView) dialog.findViewById(R.id.text_time)).getText().toString());
        // Tapping the circle after the countdown accepts the order.
        tapDialog(dialog, R.id.circle_view);
        Intent pickup = started();
        assertEquals(PickupActivity.class.getName(), pickup.getComponent().getClassName());
        assertEquals(id, pickup.getStringExtra("value"));
        assertEquals(c.get("crowd_id").getAsString(), OrderApi.order(backend.store, id).get("crowd_id").getAsString());
    }
}
