/*
 * Drives the courier app's order screens under Robolectric against the stubserver backend. Each
 * test builds orders straight into the backend store, opens a screen, taps through it and then
 * checks two things: the intents and dialogs the app produced, and the order, courier and table
 * state the backend holds afterwards. Helpers such as accepted, delivering and finished put an
 * order into a given stage, and pickup, enterPassword, menu, pullUp and pickDate reproduce user
 * gestures. Because network replies arrive asynchronously, most checks poll with waitFor, and the
 * reload-race tests step the paused main looper one task at a time.
 */
package com.ixrano.courier;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonObject;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.View.Dialog.PwdDialog;
import com.ixrano.courier.View.wheel.WheelView;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.activities.order.DeliveryActivity;
import com.ixrano.courier.activities.order.HistoryOrders;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.activities.order.OrderActivity;
import com.ixrano.courier.activities.order.OrderInfoActivity;
import com.ixrano.courier.activities.order.PickupActivity;
import com.ixrano.courier.activities.order.ScreenHistoryOrdersActivity;
import com.ixrano.courier.activities.order.SendActivity;
import com.ixrano.courier.activities.order.ShowImageActivity;
import com.ixrano.courier.activities.order.TakePictureUpLoadActivity;
import com.ixrano.courier.activities.order.TodayOrderActivity;
import com.ixrano.courier.activities.user.HXActivity;
import com.ixrano.courier.adapter.OrderTabAdapter;
import com.ixrano.courier.pulltorefresh.PtrRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubserver.AccountApi;
import stubserver.OrderApi;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B9-B17: pickup, delivery, the order menu, history and order details against the stand-in backend. */
public class DeliveryTest extends AppTest {
    /**
     * The logged-in courier's record. It is replaced before every test, and the tests read balance
     * and today_finished_order_total from it after a delivery.
     */
    private JsonObject courier;

    /**
     * Runs before each test, so every test starts with an approved courier already logged in under
     * the same phone and password.
     */
    @Before
    public void courierOnDuty() {
        courier = loggedIn(approvedCourier("13800000001", "secret1"));
    }

    /** An order a customer placed and this courier took: pickup stage, one receiver per password. */
    private JsonObject accepted(String... passwords) {
        // Lenient single-quoted JSON with an empty receivers array that the loop below fills;
        // order_amount '20' is the amount the detail screen later shows as ¥20.00.
        JsonObject q = (JsonObject) Store.json("{sender:'张三',sender_phone:'13900000000',sender_addr:'人民广场5#楼',sender_addr_latitude:'31.2304',"
                + "sender_addr_longitude:'121.4737',order_amount:'20',items_type_title:'文件',weight:'1',receivers:[]}");
        // Each password adds one receiver, so accepted("111111", "222222") makes a two-receiver
        // order whose row count the delivery screen must match.
        for (int i = 0; i < passwords.length; i++) {
            // The index is appended to the name, phone and longitude, so receiver 1 gets phone
            // 13700000001, which the password-resend test expects.
            JsonObject r = (JsonObject) Store.json("{receiver:'收件人" + i + "',receiver_phone:'1370000000" + i + "',receiver_addr:'外滩" + i
                    + "号',receiver_addr_latitude:'31.24',receiver_addr_longitude:'121.4" + i + "'}");
            r.addProperty("receive_password", passwords[i]);
            q.getAsJsonArray("receivers").add(r);
        }
        // The order is placed through the admin call, then reloaded from the store by the returned
        // order_id so the fields the backend added, such as order_sn and cancel_password, are
        // present.
        JsonObject o = OrderApi.order(backend.store, backend.admin("place_order", q).getAsJsonObject().get("order_id").getAsString());
        // Assigning this courier's crowd_id and a confirm time makes the order one the logged-in
        // courier has taken; the status is set last, after these fields.
        o.addProperty("crowd_id", courier.get("crowd_id").getAsString());
        o.addProperty("confirm_time", OrderApi.now());
        OrderApi.setStatus(backend.store, o, OrderApi.PICKUP);
        return o;
    }

    /**
     * Same as accepted but one stage further, so the screen opens asking for the receive password
     * instead of a pickup photo.
     */
    private JsonObject delivering(String... passwords) {
        JsonObject o = accepted(passwords);
        OrderApi.setStatus(backend.store, o, OrderApi.DELIVERING);
        return o;
    }

    private Intent orderIntent(Class<?> screen, JsonObject o) {
        // Order screens read the order id from the "value" extra and its number from "order_sn";
        // the tests later compare "value" on started intents to identify which order was opened.
        return new Intent(app, screen).putExtra("value", o.get("order_id").getAsString()).putExtra("order_sn", o.get("order_sn").getAsString());
    }

    /** The pickup screen of the order once its detail has arrived. */
    private PickupActivity pickup(JsonObject o) {
        PickupActivity p = open(PickupActivity.class, orderIntent(PickupActivity.class, o));
        // Both texts start empty and are filled only from the order detail reply, so a non-empty
        // pair marks the screen as loaded.
        waitFor(() -> text(p, R.id.btn_submit).length() > 0 && text(p, R.id.tv_time).length() > 0);
        return p;
    }

    /**
     * Reads a TextView's current text by id; the cast fails if the id names another view type.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app's message dialog once it shows, with the given text somewhere in it. */
    private static Dialog msgDialog(Activity a, String shows) {
        // A one-element array lets the polling lambda hand the found dialog back, since a lambda
        // cannot assign a local.
        Dialog[] d = new Dialog[1];
        waitFor(() -> {
            // The fragment may not exist yet, or may exist before its dialog is created and shown,
            // so each poll rechecks the tag, showing state and text together.
            DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag("msgDialog");
            d[0] = f == null ? null : f.getDialog();
            return d[0] != null && d[0].isShowing() && has(d[0].getWindow().getDecorView(), shows);
        });
        return d[0];
    }

    /**
     * Depth-first search of a view tree for any TextView whose text contains the given string;
     * EditText matches too, being a TextView.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void toast(String text) {
        // Matches only the newest toast, and exactly, so an older toast with the same text cannot
        // satisfy a later check.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String status(JsonObject o) {
        return o.get("order_status").getAsString();
    }

    /**
     * A blank 200 by 150 RGB image encoded as JPEG, giving real image bytes the app can decode and
     * the upload can store.
     */
    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Types the receive password into the password dialog the submit button opens. */
    private static void enterPassword(PickupActivity p, String password) {
        // The submit button opens the password dialog in the delivery stage; in the pickup stage
        // it would launch the camera instead.
        tap(p, R.id.btn_submit);
        PwdDialog[] d = new PwdDialog[1];
        // Both the fragment and its input view must exist before typing, since the view is created
        // after the fragment is added.
        waitFor(() -> (d[0] = (PwdDialog) p.getFragmentManager().findFragmentByTag("pwdDialog2")) != null && d[0].getPasswordInputView() != null);
        // No further tap follows: the tests expect a full six-digit entry alone to submit the
        // password.
        d[0].getPasswordInputView().setText(password);
    }

    @Test
    public void pickupScreenShowsTheOrderRouteNavigatesAndCallsTheSender() {
        JsonObject o = accepted("123456");
        // Registering a package under the map app's name lets the navigation chooser offer it; the
        // intent assertions below then check that it targets that package.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app.getPackageManager()).installPackage(baidu);
        // Granted up front so the first phone tap calls directly without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        PickupActivity p = pickup(o);
        assertEquals("单号：" + o.get("order_sn").getAsString(), text(p, R.id.tv_comment_title));
        assertEquals("寄件人：张三", text(p, R.id.tv_name));
        assertEquals("取件地址：人民广场5#楼", text(p, R.id.tv_address));
        assertEquals("请在30分钟内取件前取货", text(p, R.id.tv_time));
        assertEquals("拍照取件", text(p, R.id.btn_submit));
        // sender, receiver and courier markers, then the planned route
        BaiduMap map = ((MapView) p.findViewById(R.id.mv_order)).getMap();
        waitFor(() -> map.getOverlays().stream().anyMatch(x -> x instanceof Polyline));
        assertEquals(3, map.getOverlays().stream().filter(x -> x instanceof Marker).count());

        tap(p, R.id.btn_navigation);
        ShadowDialog.getLatestDialog().findViewById(R.id.baiduMap).performClick();
        Intent nav = started();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        // The destination joins the sender's latitude and longitude and the address:
        // 31.2304,121.4737 and the pickup address from accepted.
        assertEquals("latlng:31.2304,121.4737|人民广场5#楼", nav.getData().getQueryParameter("destination"));

        tap(p, R.id.iv_phone);
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000000", call.getDataString());
        // asked for the permission, the user grants it: no refusal toast
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        tap(p, R.id.iv_phone);
        ShadowActivity.PermissionsRequest ask = shadowOf(p).getLastRequestedPermission();
        // Answering the request directly stands in for the user's choice; the check is that the
        // manual-permission refusal toast did not appear.
        p.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotEquals("请到权限管理软件中手动打开打电话权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoPickupUploadsThePhotoAndStartsTheDelivery() throws Exception {
        JsonObject o = accepted("123456");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickupActivity p = pickup(o);
        // With camera and storage granted, the submit button in the pickup stage asks the camera
        // for a photo.
        tap(p, R.id.btn_submit);
        // the camera app writes its photo where the app asked and answers OK
        Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        byte[] photo = jpeg();
        // Writing to the EXTRA_OUTPUT uri plays the camera app's part; the result below carries no
        // data, so the app must find the photo through the uri it chose.
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
        Intent upload = started();
        assertEquals(TakePictureUpLoadActivity.class.getName(), upload.getComponent().getClassName());

        TakePictureUpLoadActivity t = open(TakePictureUpLoadActivity.class, upload);
        assertEquals(View.VISIBLE, t.findViewById(R.id.picture).getVisibility());
        tap(t, R.id.send_pwd);
        msgDialog(t, "已取件").findViewById(R.id.btn).performClick();
        Intent back = started();
        assertEquals(PickupActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(o.get("order_id").getAsString(), back.getStringExtra("value"));
        // Sending from the upload screen must move the order to status 50 and record a
        // pickup_image URL.
        assertEquals("50", status(o));
        String url = o.get("pickup_image").getAsString();
        // The stored file is named after the URL's last path segment; comparing bytes proves the
        // exact photo was uploaded.
        assertArrayEquals(photo, Files.readAllBytes(new File("target/stub-files", url.substring(url.lastIndexOf('/') + 1)).toPath()));
        // back on the pickup screen, now in the delivery stage
        PickupActivity d = open(PickupActivity.class, back);
        // Reopened with the returned intent, the same screen must switch its button to the
        // receive-password text of the delivery stage.
        waitFor(() -> "收件密码".equals(text(d, R.id.btn_submit)));
    }

    @Test
    public void aPhotoTakenWhileTheSystemRecreatesThePickupScreenStillReachesTheUpload() throws Exception {
        JsonObject o = accepted("123456");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A controller rather than open, so the activity can be recreated between launching the
        // camera and receiving its result.
        ActivityController<PickupActivity> c = Robolectric.buildActivity(PickupActivity.class, orderIntent(PickupActivity.class, o)).setup();
        waitFor(() -> "拍照取件".equals(text(c.get(), R.id.btn_submit)));
        tap(c.get(), R.id.btn_submit);
        Intent camera = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(jpeg());
        }
        // low on memory, the system destroys the screen while the camera app is open and recreates it for the result
        c.recreate();
        shadowOf(c.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent upload = started();
        assertEquals(new ComponentName(app, TakePictureUpLoadActivity.class), upload.getComponent());
        // The imgurl extra must still name an existing file after recreation, so the photo path
        // has to survive the recreated instance.
        assertTrue(new File(upload.getStringExtra("imgurl")).isFile());
    }

    @Test
    public void theReceivePasswordFinishesTheOrderAndShowsTheIncome() {
        JsonObject o = delivering("123456");
        PickupActivity p = pickup(o);
        // The delivery stage shows a 60-minute limit, where the pickup stage showed 30.
        assertEquals("请在60分钟内送达前送达", text(p, R.id.tv_time));
        enterPassword(p, "123456");
        msgDialog(p, "已完成").findViewById(R.id.btn).performClick();
        Intent income = started();
        assertEquals(DeliveryActivity.class.getName(), income.getComponent().getClassName());
        // From an order_amount of 20, the assertions expect 16.00 in the courier's balance and one
        // finished order today.
        assertEquals("70", status(o));
        assertEquals("16.00", courier.get("balance").getAsString());
        assertEquals("1", courier.get("today_finished_order_total").getAsString());
        DeliveryActivity d = open(DeliveryActivity.class, income);
        waitFor(() -> "16.00".equals(text(d, R.id.tv_this_income)));
    }

    @Test
    public void aWrongReceivePasswordFailsAndClearsTheInput() {
        JsonObject o = delivering("123456");
        PickupActivity p = pickup(o);
        enterPassword(p, "654321");
        toast("收件密码错误");
        PwdDialog d = (PwdDialog) p.getFragmentManager().findFragmentByTag("pwdDialog2");
        // The dialog stays open with its input emptied, ready for another try.
        assertEquals("", d.getPasswordInputView().getText().toString());
        assertEquals("50", status(o));
        // The order stays at 50 and the only receiver's is_finished stays 2, so a wrong password
        // records nothing.
        assertEquals("2", o.getAsJsonArray("receivers").get(0).getAsJsonObject().get("is_finished").getAsString());
    }

    @Test
    public void aTwoReceiverOrderStaysInDeliveryUntilBothHaveSigned() {
        JsonObject o = delivering("111111", "222222");
        PickupActivity p = pickup(o);
        // One row per receiver, indexed in the order the passwords were given.
        ViewGroup rows = p.findViewById(R.id.ll_more_address);
        assertEquals(2, rows.getChildCount());
        // Signing the second receiver first shows that order does not matter and that row 1 is the
        // one updated.
        enterPassword(p, "222222");
        msgDialog(p, "收件人1已签收，还有1位收件人待送达");
        assertEquals("50", status(o));
        // the reloaded rows: the second receiver done, the first still waiting
        waitFor(() -> rows.getChildAt(1).findViewById(R.id.iv_complite_orders).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_sendpassword_again).getVisibility());
        // No income is credited while any receiver is unsigned.
        assertEquals("0.00", courier.get("balance").getAsString());
        enterPassword(p, "111111");
        msgDialog(p, "订单已完成，本单收入16.00元");
        assertEquals("70", status(o));
    }

    @Test
    public void aReceiverGetsTheirPasswordAgain() {
        JsonObject o = delivering("111111", "222222");
        PickupActivity p = pickup(o);
        ViewGroup rows = p.findViewById(R.id.ll_more_address);
        // Row 1 is receiver 1, whose phone and password 222222 the SMS record must carry.
        rows.getChildAt(1).findViewById(R.id.iv_sendpassword_again).performClick();
        msgDialog(p, "是否重新发送收件密码").findViewById(R.id.dialog_sure).performClick();
        toast("重发密码成功");
        // The newest entry in password_sms is the resend just triggered.
        List<JsonObject> sent = backend.store.table("password_sms");
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("13700000001", last.get("phone").getAsString());
        assertTrue(last.get("text").getAsString().contains("222222"));
    }

    /** Opens the order menu from the title bar and taps an item. */
    private static Dialog menu(PickupActivity p, int item) {
        // The title-bar button opens the menu dialog; it is the latest dialog at that moment, and
        // it is returned so the caller can read other views in it.
        tap(p, R.id.ll_submit);
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(item).performClick();
        return more;
    }

    @Test
    public void theOrderMenuCallsChatsComplainsAndCancelsWithAReasonUnlessForbidden() {
        JsonObject o = accepted("123456");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        PickupActivity p = pickup(o);
        menu(p, R.id.tv_member_phone);
        assertEquals("tel:13900000000", started().getDataString());
        menu(p, R.id.tv_kefu_order);
        assertEquals(HXActivity.class.getName(), started().getComponent().getClassName());
        Dialog more = menu(p, R.id.tv_complain);
        // The complaint menu item leaves the menu dialog showing the order's cancel_password, read
        // here before the complaint dialog opens.
        assertTrue(((TextView) more.findViewById(R.id.tv_cancle_sn)).getText().toString().contains(o.get("cancel_password").getAsString()));
        Dialog complaint = msgDialog(p, "投诉用户");
        // The complaint input is the first child of the dialog's content area.
        EditText content = (EditText) ((ViewGroup) complaint.findViewById(R.id.dialog_content)).getChildAt(0);
        content.setText("寄件人态度恶劣");
        complaint.findViewById(R.id.dialog_sure).performClick();
        toast("投诉成功");
        assertEquals("寄件人态度恶劣", backend.store.table("complaints").get(0).get("content").getAsString());
        // A complaint leaves the order at status 20, still in pickup.
        assertEquals("20", status(o));

        // the customer's side no longer allows cancelling: refused
        o.addProperty("is_need_cancel", 2);
        menu(p, R.id.tv_cancle_order);
        msgDialog(p, "取消订单的原因").findViewById(R.id.dialog_sure).performClick();
        toast("该订单不能取消");
        assertEquals("20", status(o));

        // With cancelling allowed again, the reason list is shown and a reason is required before
        // confirming.
        o.addProperty("is_need_cancel", 1);
        menu(p, R.id.tv_cancle_order);
        Dialog reasons = msgDialog(p, "物品不符合配送要求");
        ListView list = (ListView) ((ViewGroup) reasons.findViewById(R.id.dialog_content)).getChildAt(0);
        // Child 1 is the second reason, which the backend must record as cancel_remark_type 2.
        list.getChildAt(1).performClick();
        reasons.findViewById(R.id.dialog_sure).performClick();
        toast("取消订单成功");
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        // A successful cancel returns the app to the home screen with the order at 80.
        assertEquals("80", status(o));
        assertEquals("2", o.get("cancel_remark_type").getAsString());
    }

    @Test
    public void aSessionLostOnTheOrderScreenLeadsToLogin() {
        JsonObject o = delivering("123456");
        PickupActivity p = pickup(o);
        // The session change happens after the screen loaded, so the password submission is the
        // first request to get the logged-elsewhere reply.
        AccountApi.session(backend.store, courier);
        enterPassword(p, "123456");
        msgDialog(p, "账号在别处登录了").findViewById(R.id.dialog_sure).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // Confirming that reply must open login and empty the saved USERSESSION.
        assertEquals("", PrefsUtils.getString2("USERSESSION"));
    }

    private static String daysAgo(int days) {
        // A local date with a fixed morning time, for example daysAgo(1) is yesterday's date
        // followed by 10:00:00.
        return LocalDate.now().minusDays(days) + " 10:00:00";
    }

    /** A delivered order taken on that day, its pickup photo stored on the stand-in. */
    private JsonObject finished(String confirmed) throws Exception {
        JsonObject o = accepted("123456");
        o.addProperty("confirm_time", confirmed);
        String name = o.get("order_id").getAsString() + "_pickup.jpg";
        // The photo file is placed where the backend serves files, and its URL is built from
        // backend.base and the same name.
        Files.write(new File("target/stub-files", name).toPath(), jpeg());
        o.addProperty("pickup_image", backend.base + "files/" + name);
        OrderApi.setStatus(backend.store, o, OrderApi.FINISHED);
        return o;
    }

    private static RecyclerView list(View ptr) {
        // The inner RecyclerView of the pull-to-refresh wrapper; idling the main looper for 100 ms
        // first runs pending replies and layout, so each poll inside waitFor sees fresh rows.
        RecyclerView rows = ((PtrRecyclerView) ptr).getRefreshableView();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return rows;
    }

    private static void rowCount(View ptr, int n) {
        // Polls until the adapter holds exactly n rows, so a list that overshoots n never passes.
        waitFor(() -> list(ptr).getAdapter().getItemCount() == n);
    }

    @Test
    public void historyListsTheOrdersPagesWithoutRepeatsAndOpensAFinishedOne() throws Exception {
        // One finished order plus ten taken ones makes 11 orders, one more than the first page
        // shows.
        JsonObject done = finished(daysAgo(1));
        for (int i = 0; i < 10; i++) accepted("123456");
        ActivityController<HistoryOrders> c = Robolectric.buildActivity(HistoryOrders.class).setup();
        View ptr = c.get().findViewById(R.id.recy_historyOrders);
        rowCount(ptr, 10);
        // pulling up past the last row loads the next page
        pullUp(ptr);
        rowCount(ptr, 11);
        // Pausing and resuming reloads the first page: 10 rows, not the 11 already shown or 21.
        c.pause().resume();
        rowCount(ptr, 10);
        pullUp(ptr);
        // A second pull must add only the one missing order again, giving 11 without repeats.
        rowCount(ptr, 11);
        RecyclerView rows = list(ptr);
        rows.scrollToPosition(10);
        // Position 10, the eleventh row, must be the finished order from the second page.
        View last = list(ptr).findViewHolderForAdapterPosition(10).itemView;
        assertEquals("已完成", ((TextView) last.findViewById(R.id.tv_order_statu_history)).getText().toString());
        last.performClick();
        Intent detail = started();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(done.get("order_id").getAsString(), detail.getStringExtra("value"));
    }

    /** Waits, without handling it, until a reply waits on the main thread. */
    private static void replyWaiting() throws InterruptedException {
        // Gives a reply up to 15 seconds to post, polling every 20 ms; the queued task is left
        // unrun so the test can act before it is handled.
        long end = System.currentTimeMillis() + 15000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no reply");
            Thread.sleep(20);
        }
    }

    @Test
    public void aHistoryRowTappedWhileTheListReloadsOpensTheOrderTapped() throws Exception {
        JsonObject tapped = finished(daysAgo(2));
        ActivityController<HistoryOrders> c = Robolectric.buildActivity(HistoryOrders.class).setup();
        View ptr = c.get().findViewById(R.id.recy_historyOrders);
        rowCount(ptr, 1);
        View row = list(ptr).findViewHolderForAdapterPosition(0).itemView;
        // a newer order heads the list the screen reloads on its return; its reply lands before the status reply
        finished(daysAgo(1));
        c.pause().resume();
        replyWaiting();
        // Tapped while the reply waits unhandled; the opened order must be the one the row
        // displayed, not whatever now heads the list.
        row.performClick();
        Thread.sleep(1000);
        assertEquals(tapped.get("order_id").getAsString(), started().getStringExtra("value"));
        // a tap between the reload and the next layout finds the row without a position and opens nothing
        rowCount(ptr, 2);
        row = list(ptr).findViewHolderForAdapterPosition(0).itemView;
        RecyclerView rows = ((PtrRecyclerView) ptr).getRefreshableView();
        boolean[] changed = new boolean[1];
        // The flag marks the moment the adapter reports a full data change; an anonymous class
        // cannot assign a local, hence the array.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        c.pause().resume();
        // Runs queued tasks one at a time, waiting for each to post, and stops right after the
        // data change, before any layout pass.
        while (!changed[0]) {
            replyWaiting();
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Between the change and the next layout the held row has no adapter position, and a tap
        // there must start nothing.
        assertEquals(RecyclerView.NO_POSITION, rows.getChildViewHolder(row).getAdapterPosition());
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A finger dragging the list upwards once it shows its last row. */
    private static void pullUp(View ptr) {
        // The drag only loads more once the last row is showing, so the list scrolls there and
        // idles for layout first.
        list(ptr).scrollToPosition(list(ptr).getAdapter().getItemCount() - 1);
        list(ptr);
        // the frame that ends the last pull's scroll-back animation (nothing draws here)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // computeScroll advances the wrapper to the end of that animation before the new drag
        // starts.
        ptr.computeScroll();
        long t = SystemClock.uptimeMillis();
        // The drag starts 20 px above the bottom edge.
        int y = ptr.getHeight() - 20;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Ten moves, 10 ms apart, each 40 px higher, followed by a release 400 px above the start
        // at 120 ms.
        for (int i = 1; i <= 10; i++) ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, y - 40 * i, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y - 400, 0));
    }

    @Test
    public void historyFiltersByTheChosenTimeSpan() throws Exception {
        JsonObject recent = finished(daysAgo(2));
        finished(daysAgo(10));
        HistoryOrders h = open(HistoryOrders.class);
        View ptr = h.findViewById(R.id.recy_historyOrders);
        // Both orders show until a time span is chosen.
        rowCount(ptr, 2);
        tap(h, R.id.ll_submit);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((WheelView) filter.findViewById(R.id.day)).setCurrentItem(2);
        filter.findViewById(R.id.tv_submit).performClick();
        rowCount(ptr, 1);
        list(ptr).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(recent.get("order_id").getAsString(), started().getStringExtra("value"));
    }

    @Test
    public void orderDetailShowsThePickupPhotoAndTakesAComplaint() throws Exception {
        JsonObject o = finished(OrderApi.now());
        OrderInfoActivity info = open(OrderInfoActivity.class, orderIntent(OrderInfoActivity.class, o));
        ImageView photo = info.findViewById(R.id.order_img);
        waitFor(() -> photo.getDrawable() != null);
        // The no-photo view is hidden once the pickup photo loads.
        assertEquals(View.GONE, info.findViewById(R.id.notu).getVisibility());
        assertEquals("订单号:" + o.get("order_sn").getAsString(), text(info, R.id.order_id));
        assertEquals("¥20.00", text(info, R.id.order_price));
        // The receiver line joins receiver 0's name and phone with a hyphen.
        assertTrue(has(info.findViewById(R.id.view_mutil_order_shou), "收件人：收件人0-13700000000"));
        tap(info, R.id.order_img);
        Intent show = started();
        // The full-size viewer gets the same URL as the pickup_image field.
        assertEquals(o.get("pickup_image").getAsString(), show.getStringExtra("url"));
        ShowImageActivity big = open(ShowImageActivity.class, show);
        waitFor(() -> ((ImageView) big.findViewById(R.id.image)).getDrawable() != null);

        tap(info, R.id.ll_submit);
        Dialog complaint = msgDialog(info, "投诉用户");
        ((EditText) complaint.findViewById(R.id.edit_complain)).setText("收件人拒收");
        complaint.findViewById(R.id.dialog_sure).performClick();
        toast("投诉成功");
        assertEquals(o.get("order_id").getAsString(), backend.store.table("complaints").get(0).get("order_id").getAsString());
    }

    @Test
    public void todaysOrdersAreTabbedByStatus() throws Exception {
        JsonObject serving = accepted("123456");
        finished(OrderApi.now());
        JsonObject cancelled = accepted("123456");
        OrderApi.setStatus(backend.store, cancelled, OrderApi.CANCELLED);
        // Four orders: one being served today, one finished today, one cancelled and one finished
        // yesterday; each of the three tabs must show one row, so yesterday's order is left out.
        finished(daysAgo(1));
        // The type extra 10 is the value the tests use to open today's orders screen.
        OrderActivity a = open(OrderActivity.class, new Intent(app, OrderActivity.class).putExtra("type", 10));
        TabLayout tabs = a.findViewById(R.id.sliding_tabs_order);
        assertEquals("服务中", tabs.getTabAt(0).getText().toString());
        OrderTabAdapter pages = (OrderTabAdapter) ((ViewPager) a.findViewById(R.id.viewpager_order)).getAdapter();
        // Selecting the third tab comes before the three lists are read.
        tabs.getTabAt(2).select();
        View[] lists = new View[3];
        for (int i = 0; i < 3; i++) rowCount(lists[i] = pages.getFragmentMap().get(i).getView().findViewById(R.id.ptr_order), 1);
        list(lists[2]).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a cancelled order only shows a toast.
        toast("订单已被取消或已被关闭");
        // A served order opens the pickup screen for that order.
        list(lists[0]).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = started();
        assertEquals(PickupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(serving.get("order_id").getAsString(), next.getStringExtra("value"));
        // the two screens nothing starts open as declared
        assertFalse(open(TodayOrderActivity.class).isFinishing());
        assertTrue(open(SendActivity.class).findViewById(R.id.mv_order) instanceof MapView);
    }

    @Test
    public void aTodaysOrderTappedWhileTheListReloadsOpensTheOrderTapped() throws Exception {
        JsonObject serving = accepted("123456");
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, new Intent(app, OrderActivity.class).putExtra("type", 10)).setup();
        OrderTabAdapter pages = (OrderTabAdapter) ((ViewPager) c.get().findViewById(R.id.viewpager_order)).getAdapter();
        View ptr = pages.getFragmentMap().get(0).getView().findViewById(R.id.ptr_order);
        rowCount(ptr, 1);
        View row = list(ptr).findViewHolderForAdapterPosition(0).itemView;
        // the tab reloads on the screen's return; the status reply lands after the reloaded list, before a layout
        c.pause().resume();
        // Here the status reply is the one left waiting, arriving after the reloaded list but
        // before a layout, the reverse of the history race.
        replyWaiting();
        row.performClick();
        Thread.sleep(1000);
        Intent next = started();
        assertEquals(PickupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(serving.get("order_id").getAsString(), next.getStringExtra("value"));
    }

    private static void pickDate(Activity s, int row, int daysBack) {
        tap(s, row);
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.day)).setCurrentItem(daysBack - 1);
        d.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void aDateRangeFromTheFilterScreenNarrowsTheHistory() throws Exception {
        JsonObject inRange = finished(daysAgo(3));
        finished(daysAgo(10));
        finished(OrderApi.now());
        ScreenHistoryOrdersActivity s = open(ScreenHistoryOrdersActivity.class);
        // The start at one day back is later than the end at five days back, so submitting is
        // refused with a toast.
        pickDate(s, R.id.rl_start_time, 1);
        pickDate(s, R.id.rl_end_time, 5);
        tap(s, R.id.btn_submit);
        toast("结束时间不能小于开始时间");
        pickDate(s, R.id.rl_start_time, 5);
        assertEquals(LocalDate.now().minusDays(5).toString(), text(s, R.id.tv_show_start_time));
        pickDate(s, R.id.rl_end_time, 1);
        tap(s, R.id.btn_submit);
        // A valid range finishes the screen with RESULT_OK and the chosen dates in its result
        // intent.
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

        HistoryOrders h = open(HistoryOrders.class);
        View ptr = h.findViewById(R.id.recy_historyOrders);
        rowCount(ptr, 3);
        // Feeding that result to the history screen under request code 20 applies the range: from
        // five days back to one day back keeps only the 3-day-old order, out of the three.
        shadowOf(h).callOnActivityResult(20, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        rowCount(ptr, 1);
        list(ptr).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(inRange.get("order_id").getAsString(), started().getStringExtra("value"));
    }
}
