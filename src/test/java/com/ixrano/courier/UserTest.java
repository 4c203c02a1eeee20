/*
 * Drives the profile, settings, menu, message, feedback, web page, chat, update and invitation
 * screens as a user would, and checks both what they show and what the backend recorded. Most
 * tests log in a courier through me(), open a screen, tap or type, then wait for toasts, started
 * intents or changes to the courier's backend record, which the returned JsonObject reflects as
 * the app updates it. pullUp and checkFromSettings script the gestures and release setup that
 * several tests share. rows, text and next read results back out.
 */
package com.ixrano.courier;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.ixrano.courier.View.Dialog.TestDialog;
import com.ixrano.courier.activities.basic.ConcreteActivity;
import com.ixrano.courier.activities.order.H5Activity;
import com.ixrano.courier.activities.order.HistoryOrders;
import com.ixrano.courier.activities.user.*;
import com.ixrano.courier.activities.wallet.WalletActivity;
import com.ixrano.courier.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, settings, menus, messages, feedback, web pages, chat, update, invitations and static screens. */
public class UserTest extends AppTest {

    /**
     * Creates an approved courier, logs it in and returns its backend record. Later assertions
     * read this same object to see what the app changed on the server.
     */
    private JsonObject me() {
        return loggedIn(approvedCourier("13800000001", "secret1"));
    }

    /**
     * Casts without checking, so an id that is not a TextView throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Class name of the activity the app most recently started, as reported by started().
     */
    private String next() {
        return started().getComponent().getClassName();
    }

    /** Scrolls to the end of the list, then drags it up as a finger does to load more. */
    private static void pullUp(PullToRefreshBase<RecyclerView> v) {
        // scrollBy with 100000 reaches the end whatever the item count, so the pull starts from
        // the bottom edge as the footer logic expects.
        RecyclerView list = v.getRefreshableView();
        list.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() - 10;
        // Down 10 px above the bottom, moves of 40 and then 300 px upward, and an up at the last
        // point; every event shares time t. The first small move crosses the slop, the big one
        // passes the load-more threshold.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 40}, {MotionEvent.ACTION_MOVE, y - 300}, {MotionEvent.ACTION_UP, y - 300}}) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], x, e[1], 0));
        }
        // 300 ms of looper time lets the release animation run; computeScroll then applies the
        // scroller's current position.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        v.computeScroll();
    }

    /**
     * Counts adapter items, not the child views laid out on screen.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * The \A delimiter makes Scanner return the whole stream as one token; an empty stream makes
     * next() throw NoSuchElementException.
     */
    private static String read(InputStream in) throws Exception {
        try (Scanner all = new Scanner(in, "UTF-8")) {
            return all.useDelimiter("\\A").next();
        }
    }

    // A10
    @Test
    public void avatarFromTheCameraIsUploadedAndSaved() throws Exception {
        JsonObject c = me();
        // Both permissions are granted before the screen opens, so taking a picture starts the
        // camera without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditUserInfoActivity edit = open(EditUserInfoActivity.class);
        // Waits for the profile to load, shown by the vehicle field, before the avatar row is
        // tapped.
        waitFor(() -> "电动车".equals(text(edit, R.id.tv_show_vehicle)));
        tap(edit, R.id.edit_img_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_takePicture).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent carries the URI the app wants the picture written to; a 40x40 JPEG is
        // written there, as a camera app would.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // RESULT_OK with null data, as cameras return when EXTRA_OUTPUT was given; the app must
        // read the picture from its own URI.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "信息更新成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = c.get("show_head_image").getAsString();
        // The record's head image now points under the backend's files/ path, so the upload
        // happened before the profile was saved.
        assertTrue(url, url.startsWith(backend.base + "files/"));
    }

    @Test
    public void vehicleListChangesTheCarType() {
        JsonObject c = me();
        EditUserInfoActivity edit = open(EditUserInfoActivity.class);
        tap(edit, R.id.rl_vehicle);
        // Opened with the intent the edit screen started, so any extras it passed reach the list.
        TrafficConfigActivity traffic = open(TrafficConfigActivity.class, started());
        ListView list = traffic.findViewById(R.id.configlist);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Position 2 is the third of the three types, which the record stores as car_type "3".
        shadowOf(list).performItemClick(2);
        waitFor(() -> "3".equals(c.get("car_type").getAsString()));
        assertEquals("汽车", c.get("car_type_title").getAsString());
    }

    @Test
    public void heightAndSexAreSavedThroughTheEditScreen() {
        JsonObject c = approvedCourier("13800000001", "secret1");
        // The sex is preset before login so the edit screen starts from a known value.
        c.addProperty("sex", "1");
        loggedIn(c);
        EditUserInfoActivity edit = open(EditUserInfoActivity.class);
        tap(edit, R.id.rl_height);
        UpdateUserDataActivity height = open(UpdateUserDataActivity.class, started());
        type(height, R.id.edit_update, "175");
        tap(height, R.id.ll_submit);
        waitFor(height::isFinishing);
        assertEquals("175", c.get("height").getAsString());
        tap(edit, R.id.rl_sex);
        UpdateUserDataActivity sex = open(UpdateUserDataActivity.class, started());
        tap(sex, R.id.rl_woman);
        tap(sex, R.id.ll_submit);
        waitFor(sex::isFinishing);
        // The screen returns the chosen value as the "value" extra. The record's sex, its title
        // and the earlier height all hold afterwards, so saving one field leaves the others
        // untouched.
        assertEquals("2", shadowOf(sex).getResultIntent().getStringExtra("value"));
        assertEquals("2", c.get("sex").getAsString());
        assertEquals("女", c.get("sex_title").getAsString());
        assertEquals("175", c.get("height").getAsString());
        // the system Back key saves too, closing the screen once the update is done
        tap(edit, R.id.rl_weight);
        UpdateUserDataActivity weight = open(UpdateUserDataActivity.class, started());
        type(weight, R.id.edit_update, "65");
        // Back does not finish at once: the screen waits for the update reply, then finishes with
        // RESULT_OK.
        weight.onBackPressed();
        assertFalse(weight.isFinishing());
        waitFor(weight::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(weight).getResultCode());
        assertEquals("65", c.get("weight").getAsString());
    }

    // A11
    @Test
    public void settingRowsOpenTheirScreens() {
        me();
        SettingActivity setting = open(SettingActivity.class);
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i], so both
        // must keep the same length and order.
        int[] rows = {R.id.rl_edit_info, R.id.rl_change_phonenum, R.id.rl_change_password, R.id.rl_about, R.id.rl_common_problem, R.id.rl_faceback};
        Class<?>[] screens = {EditUserInfoActivity.class, ChangePhoneNumActivity.class, ForgetPasswordActivity.class, AboutActivity.class,
                CommonProblemActivity.class, FaceBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(setting, rows[i]);
            assertEquals(screens[i].getName(), next());
        }
    }

    // A13
    @Test
    public void leftMenuRowsOpenTheirScreens() {
        me();
        LeftListActivity left = open(LeftListActivity.class);
        // Same parallel-array layout as the settings test, row i opening screens[i].
        int[] rows = {R.id.rl_rz, R.id.rl_sc, R.id.rl_cjwt, R.id.rl_set, R.id.rl_aboutus};
        Class<?>[] screens = {MyActivity.class, RulesActivity.class, CommonProblemActivity.class, SettingActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(left, rows[i]);
            assertEquals(screens[i].getName(), next());
        }
    }

    @Test
    public void rightMenuShowsTheUnreadDotUntilMessagesAreOpened() {
        me();
        JsonObject q = new JsonObject();
        q.addProperty("phone", "13800000001");
        q.addProperty("content", "明日暴雨，请注意安全");
        // The admin call returns the push extras the notification broadcast carries; setting
        // package and category limits the broadcast to the app's own receiver.
        String extras = backend.admin("send_message", q).getAsJsonObject().get("push_extras").getAsString();
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName()).addCategory(app.getPackageName());
        app.sendBroadcast(push.putExtra(JPushInterface.EXTRA_EXTRA, extras));
        ShadowLooper.idleMainLooper();
        // Built through a controller, not open(), so pause and resume can be driven later to
        // re-run onResume.
        ActivityController<RightListActivity> ctl = Robolectric.buildActivity(RightListActivity.class).setup();
        RightListActivity right = ctl.get();
        assertEquals(View.VISIBLE, right.findViewById(R.id.msg_dian).getVisibility());
        tap(right, R.id.rl_msg);
        assertEquals(MessageActivity.class.getName(), next());
        // Pausing and resuming re-runs onResume, which must now hide the dot because the messages
        // screen was opened.
        ctl.pause().resume();
        assertEquals(View.GONE, right.findViewById(R.id.msg_dian).getVisibility());
        int[] rows = {R.id.rl_my_wallert, R.id.rl_my_order, R.id.rl_my_feekbook};
        Class<?>[] screens = {WalletActivity.class, HistoryOrders.class, FaceBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(right, rows[i]);
            assertEquals(screens[i].getName(), next());
        }
    }

    // A14
    @Test
    public void customerServiceSignsInOpensTheChatAndCallsTheHotline() {
        me();
        // Logging the chat client out first means the tap itself must sign in; isLoggedInBefore
        // being true afterwards shows sign-in happens before the chat opens.
        ChatClient.getInstance().logout(true, null);
        LeftListActivity left = open(LeftListActivity.class);
        tap(left, R.id.rl_kf);
        Intent chat = started();
        assertEquals(HXActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        HXActivity hx = open(HXActivity.class, chat);
        assertEquals("客服与帮助", text(hx, R.id.tv_comment_title));
        tap(hx, R.id.ll_submit);
        // Granted just before confirming, so the dialog's confirm starts ACTION_CALL instead of
        // requesting the permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent call = shadowOf(hx).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    // A15
    @Test
    public void messagesArePagedNewestFirstAndPullUpStopsAtTheLastPage() {
        me();
        JsonObject q = new JsonObject();
        q.addProperty("phone", "13800000001");
        // Twelve messages go in oldest first, so the first page of ten must start with the
        // twelfth.
        for (int i = 1; i <= 12; i++) {
            q.addProperty("content", "通知" + i);
            backend.admin("send_message", q);
        }
        MessageActivity messages = open(MessageActivity.class);
        PullToRefreshBase<RecyclerView> ptr = messages.findViewById(R.id.recy_message);
        RecyclerView list = ptr.getRefreshableView();
        waitFor(() -> rows(list) == 10);
        // measure(0, 0) makes the RecyclerView lay out its children, so a view holder for position
        // 0 exists.
        list.measure(0, 0);
        assertEquals("通知12", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText());
        pullUp(ptr);
        // The second page holds the last two messages, bringing the count to 12.
        waitFor(() -> rows(list) == 12);
        // Ten more messages arrive after a short page of two was loaded; a further pull must load
        // nothing, because a page shorter than ten marks the end.
        for (int i = 13; i <= 22; i++) {
            q.addProperty("content", "通知" + i);
            backend.admin("send_message", q);
        }
        pullUp(ptr);
        // A wait on the clock alone lets one second pass while waitFor keeps running, giving any
        // stray request time to land before the count is checked.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(12, rows(list));
    }

    @Test
    public void anEmptyFirstPageShowsTheNoDataView() {
        // With no messages the no-data view shows and the list hides; the invitation record, with
        // no invitees, shows the same view.
        me();
        MessageActivity messages = open(MessageActivity.class);
        waitFor(() -> messages.findViewById(R.id.tv_no_data_home).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, messages.findViewById(R.id.recy_message).getVisibility());
        InvitationRecordActivity record = open(InvitationRecordActivity.class);
        waitFor(() -> record.findViewById(R.id.tv_no_data_home).getVisibility() == View.VISIBLE);
    }

    // A16
    @Test
    public void feedbackIsKept() {
        me();
        FaceBackActivity face = open(FaceBackActivity.class);
        tap(face, R.id.btn_submit_faceback);
        // An empty submission only toasts and sends nothing.
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        type(face, R.id.edit_faceback, "希望增加夜间模式");
        tap(face, R.id.btn_submit_faceback);
        waitFor(face::isFinishing);
        assertEquals(app.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // The first row of the questions table must hold exactly the typed text.
        assertEquals("希望增加夜间模式", backend.store.table("questions").get(0).get("content").getAsString());
    }

    // A17
    @Test
    public void webPagesLoadWhatTheStandInServesAndAboutShowsTheVersion() throws Exception {
        String post = backend.base + "post/";
        // Each row is the activity, its WebView id, the page file and the expected page title; the
        // ids are boxed into Integer by the Object array.
        Object[][] pages = {
                {open(CommonProblemActivity.class), R.id.webview_common_problem, "1017.html", "常见问题"},
                {open(RulesActivity.class), R.id.webview_rules, "1018.html", "配送规则"},
                {open(RulesInfoActivity.class, new Intent(app, RulesInfoActivity.class).putExtra("type", "1018.html")), R.id.webview_rules_info, "1018.html", "配送规则"},
                {open(PresentDescripition.class), R.id.wv_sm, "1026.html", "提现说明"},
                {open(H5Activity.class, new Intent(app, H5Activity.class).putExtra("url", post + "1020.html")), R.id.wv_h5, "1020.html", "配送员合作协议"}};
        for (Object[] p : pages) {
            WebView web = ((Activity) p[0]).findViewById((Integer) p[1]);
            assertEquals(post + p[2], shadowOf(web).getLastLoadedUrl());
            // The same URL is fetched over the network and its title checked, so the page exists
            // on the server as well as being requested.
            assertTrue(read(new URL(post + p[2]).openStream()).contains("<title>" + p[3] + "</title>"));
        }
        // a phone link on the rules pages, however short, dials and leaves the page loaded
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // pages[1] and pages[2] are the rules screens. "tel:12" is only two digits, yet it must
        // still dial, and the page stays on its URL.
        for (Object[] p : new Object[][]{pages[1], pages[2]}) {
            WebView web = ((Activity) p[0]).findViewById((Integer) p[1]);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:12");
            assertEquals("tel:12", shadowOf(app).getNextStartedActivity().getDataString());
            assertEquals(post + p[2], shadowOf(web).getLastLoadedUrl());
        }
        // a secure link tapped in the page loads
        for (Object[] p : new Object[][]{pages[1], pages[3], pages[4]}) {
            WebView web = ((Activity) p[0]).findViewById((Integer) p[1]);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://127.0.0.1/post/1017.html");
            assertEquals("https://127.0.0.1/post/1017.html", shadowOf(web).getLastLoadedUrl());
        }
        assertEquals("护花使者 V1.0.0", text(open(AboutActivity.class), R.id.tv_v));
    }

    // A18
    private DialogFragment checkFromSettings(String version, String reload) {
        // A non-null version publishes a release with the given reload flag. Null publishes
        // nothing, and the check is then expected to end in the up-to-date toast.
        if (version != null) {
            JsonObject q = new JsonObject();
            q.addProperty("app_version", version);
            q.addProperty("is_reload", reload);
            q.addProperty("description", "修复已知问题");
            backend.admin("release", q);
        }
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.rl_version_update);
        // A one-element array lets the lambda hand the found fragment out; the method returns null
        // when only the toast appeared.
        DialogFragment[] d = new DialogFragment[1];
        // Both conditions are needed: a release shows the dialog tagged "updateAppDialog", and no
        // release shows the toast. The looper is idled afterwards so the dialog's view exists.
        waitFor(() -> (d[0] = (DialogFragment) setting.getFragmentManager().findFragmentByTag("updateAppDialog")) != null
                || version == null && "目前已是最新版".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        return d[0];
    }

    @Test
    public void updateDownloadsTheApkIntoTheAppsStorageAndStartsTheInstaller() throws Exception {
        me();
        // shared storage is writable by other apps: the package is kept in the app's own files
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Reload "2" is an optional update, so the close button must be visible.
        DialogFragment dialog = checkFromSettings("1.1.0", "2");
        View v = dialog.getView();
        assertEquals("立即升级V1.1.0", ((TextView) v.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.chacha).getVisibility());
        v.findViewById(R.id.update_btn).performClick();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The served APK and the file behind the install URI are compared as UTF-8 text, which
        // proves the download wrote the same bytes.
        String apk = new String(Files.readAllBytes(Paths.get("stubs/server/web/post/courier.apk")), "UTF-8");
        assertEquals(apk, read(app.getContentResolver().openInputStream(install.getData())));
        // The URI path points into the app's files, not shared storage.
        assertEquals("/files/ixrano_1.0.0.apk", install.getData().getPath());
    }

    @Test
    public void aForcedUpdateDialogKeepsItsReleaseWhenTheScreenIsRestored() {
        me();
        // Reload "1" makes the update forced; the release stays published for the restored screen
        // below.
        checkFromSettings("2.0.0", "1");
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        tap(c.get(), R.id.rl_version_update);
        waitFor(() -> c.get().getFragmentManager().findFragmentByTag("updateAppDialog") != null);
        ShadowLooper.idleMainLooper();
        Bundle state = new Bundle();
        // The saved state goes through a Parcel and back, as the system does on restore, so
        // everything the dialog keeps must be parcelable.
        c.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        // Restoring with that bundle must re-create the dialog with the same version, no close
        // button and a working update button.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup(parcel.readBundle(getClass().getClassLoader())).get();
        View v = ((DialogFragment) again.getFragmentManager().findFragmentByTag("updateAppDialog")).getView();
        assertEquals("立即升级V2.0.0", ((TextView) v.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.chacha).getVisibility());
        v.findViewById(R.id.update_btn).performClick();
        assertEquals("application/vnd.android.package-archive", started().getType());
    }

    @Test
    public void updateBranches() {
        me();
        // No release yields no dialog and the up-to-date toast; a forced release yields a dialog
        // without the close button.
        assertNull(checkFromSettings(null, null));
        assertEquals("目前已是最新版", ShadowToast.getTextOfLatestToast());
        DialogFragment forced = checkFromSettings("2.0.0", "1");
        assertEquals(View.GONE, forced.getView().findViewById(R.id.chacha).getVisibility());
    }

    // A19
    @Test
    public void inviteScreensShowAndCopyTheCode() {
        // The invite code comes from the backend record, so both screens must show the server's
        // code.
        String code = me().get("invite_code").getAsString();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        QrCodeActivity qr = open(QrCodeActivity.class);
        assertEquals("邀请码：" + code, text(qr, R.id.tv_yqm));
        tap(qr, R.id.tv_copy);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(qr, R.id.application_record);
        assertEquals("邀请用户关注公众号并注册", text(qr, R.id.tv_code));
        tap(qr, R.id.tv_jilu);
        assertEquals(InvitationRecordActivity.class.getName(), next());
        // Clearing the clipboard ensures the second copy is proven by its own tap rather than left
        // over from the first.
        clip.setText("");
        QrCodeNewActivity qrNew = open(QrCodeNewActivity.class);
        assertEquals("邀请码:" + code, text(qrNew, R.id.yqm));
        tap(qrNew, R.id.yqm_fz);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(qrNew, R.id.ll_submit);
        assertEquals(InvitationRecordActivity.class.getName(), next());
    }

    @Test
    public void invitationRecordIsPagedAndDialsTheInvitee() {
        JsonObject c = me();
        // Eleven couriers are invited, one more than a page, so the pull-up must bring exactly one
        // more row.
        for (int i = 10; i <= 20; i++) courier("139000000" + i, "pw").addProperty("inviter_id", c.get("crowd_id").getAsString());
        InvitationRecordActivity record = open(InvitationRecordActivity.class);
        PullToRefreshBase<RecyclerView> ptr = record.findViewById(R.id.recy_list);
        RecyclerView list = ptr.getRefreshableView();
        waitFor(() -> rows(list) == 10);
        pullUp(ptr);
        waitFor(() -> rows(list) == 11);
        list.scrollToPosition(0);
        list.measure(0, 0);
        // The first row is the last courier created, so the record lists the newest first; tapping
        // it asks for the call permission.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the call is placed once the user grants the permission asked for
        ShadowActivity.PermissionsRequest ask = shadowOf(record).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is handed back to the activity directly, because Robolectric does not answer
        // permission requests by itself.
        record.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000020", call.getDataString());
    }

    // A21
    @Test
    public void staticScreensShowTheirLayout() {
        assertEquals("站点数据", text(open(SiteConditionActivity.class), R.id.tv_comment_title));
        for (Class<? extends Activity> a : new Class[]{CurrentLocationActivity.class, RZActivity.class}) {
            // These screens only need their base view to hold inflated children.
            assertTrue(((android.view.ViewGroup) open(a).findViewById(R.id.baseview)).getChildCount() > 0);
        }
        assertTrue(open(ConcreteActivity.class).findViewById(R.id.tv_comment_title).isShown());
        // A plain FragmentActivity hosts the support dialog. After idling, its pager has two pages
        // and has created child views.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestDialog.newInstance().show(host.getSupportFragmentManager(), "test");
        ShadowLooper.idleMainLooper();
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.viewpager_order);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getChildCount() > 0);
    }
}
