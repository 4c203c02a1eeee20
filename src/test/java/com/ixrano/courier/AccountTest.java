/*
 * Drives the courier app's account screens under Robolectric against a local StubServer backend on
 * port 8080. It covers login, registration, identity verification, password and phone changes, the
 * status page, logout and lost sessions. Each test seeds couriers in backend.store, opens
 * activities, types into fields and taps views. It then runs the main looper until replies arrive
 * and checks the next started activity, toasts, prefs and the backend's stored courier objects. A
 * code button must be tapped first (askCode), because verification codes are only read back
 * through backend.admin("last_code"). Most helpers at the end idle the main looper after acting,
 * so posted UI work has run before the next assertion.
 */
package com.ixrano.courier;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Utils.ApiUrls;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.activities.login.RegisterFinishActivity;
import com.ixrano.courier.activities.login.RegisterFirstActivity;
import com.ixrano.courier.activities.login.RegisterSecondActivity;
import com.ixrano.courier.activities.cordova.TestMainActivity;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.activities.user.ChangePhoneNumActivity;
import com.ixrano.courier.activities.user.EditUserInfoActivity;
import com.ixrano.courier.activities.user.ForgetPasswordActivity;
import com.ixrano.courier.activities.user.MyActivity;
import com.ixrano.courier.activities.user.RightListActivity;
import com.ixrano.courier.activities.user.SettingActivity;
import com.ixrano.courier.activities.user.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs against the stand-in backend. */
public class AccountTest extends AppTest {

    @Test
    public void loginOpensHomeForAnApprovedCourier() {
        JsonObject c = approvedCourier("13800000001", "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_text, "13800000001");
        type(login, R.id.pwd_text, "secret1");
        tap(login, R.id.login);
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        // The key is spelled "UESRID" exactly as the app writes it; getString2 reads the string
        // prefs the login screen fills.
        assertEquals(c.get("crowd_id").getAsString(), PrefsUtils.getString2("UESRID"));
        assertEquals(c.get("session").getAsString(), PrefsUtils.getString2("USERSESSION"));
    }

    @Test
    public void wrongPasswordFailsWithTheBackendsMessage() {
        approvedCourier("13800000001", "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_text, "13800000001");
        type(login, R.id.pwd_text, "wrong");
        tap(login, R.id.login);
        // The login reply comes back on another thread, so the toast is polled; its text is the
        // message the backend sent for a wrong password.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // An empty string here means the failed login stored no session.
        assertEquals("", PrefsUtils.getString2("USERSESSION"));
    }

    @Test
    public void aProfileReplyThatDoesNotParseStopsTheLoginWithAToast() {
        // The added "level" value is text where the test expects the profile reply to fail
        // parsing, so login must stop at the parse step.
        approvedCourier("13800000001", "secret1").addProperty("level", "金牌");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_text, "13800000001");
        type(login, R.id.pwd_text, "secret1");
        tap(login, R.id.login);
        waitFor(() -> "登录返回数据异常".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registerWithAVoiceCodeOpensHomeAndTheSplashThenAsksForVerification() {
        JsonObject inviter = courier("13800000009", "secret9");
        PrefsUtils.putString2("Haded", "10000"); // the guide was seen
        RegisterFirstActivity reg = open(RegisterFirstActivity.class);
        type(reg, R.id.reg_phone_text, "13800000002");
        askCode(reg, R.id.count_btn);
        // The first request from the count-down button asks for an SMS code, so the backend
        // records voice as false.
        assertFalse(lastCode("13800000002").get("voice").getAsBoolean());
        tap(reg, R.id.tv_voice_code);
        waitFor(() -> "电话拨打中请稍等".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject voice = lastCode("13800000002");
        assertTrue(voice.get("voice").getAsBoolean());
        pick(reg, R.id.tools_select, R.id.config_list, 1);
        pick(reg, R.id.city_select, R.id.config_list, 1);
        assertEquals("摩托车", text(reg, R.id.tools_text));
        assertEquals("杭州市", text(reg, R.id.city_text));
        tap(reg, R.id.hzxy);
        assertEquals(ApiUrls.getPostUrl("1020.html"), started().getStringExtra("url"));
        CheckBox agree = reg.findViewById(R.id.hzxy_check);
        // The checkbox is toggled with a laid-out touch rather than performClick, which also
        // checks that it can be hit on screen.
        touch(agree);
        assertTrue(agree.isChecked());
        type(reg, R.id.reg_phone_pwd, "secret2");
        // The voice code replaced the SMS one as the latest code for this phone, so it is the one
        // typed.
        type(reg, R.id.yam_text, voice.get("code").getAsString());
        type(reg, R.id.reg_invite_code, inviter.get("invite_code").getAsString());
        tap(reg, R.id.next);
        assertEquals(HomeActivity.class.getName(), startedName());
        // courierByPhone returns the stored courier, so the fields sent by the form can be read
        // straight from it.
        JsonObject c = backend.store.courierByPhone("13800000002");
        assertEquals("secret2", c.get("password").getAsString());
        assertEquals("2", c.get("car_type").getAsString());
        assertEquals("330100", c.get("city_id").getAsString());
        assertEquals(inviter.get("crowd_id").getAsString(), c.get("inviter_id").getAsString());
        assertEquals(c.get("session").getAsString(), PrefsUtils.getString2("USERSESSION"));
        // the splash routes a new courier, not yet verified, to the status page
        assertEquals(MyActivity.class.getName(), splashRoute());
    }

    @Test
    public void verificationUploadsFiveCameraPhotosAndSubmitsThemForReview() throws Exception {
        // loggedIn fills the prefs directly, without going through the login screen.
        JsonObject c = loggedIn(courier("13800000003", "secret3"));
        // With both permissions granted, the photo dialog's camera button launches the capture
        // intent without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RegisterSecondActivity reg = open(RegisterSecondActivity.class);
        // The five upload buttons are tapped in this order; the ids are spelled as in the layout.
        for (int button : new int[]{R.id.uplaod_zp, R.id.uplaod_zm, R.id.uplaod_fm, R.id.uplaod_jsz, R.id.uplaod_ssz}) {
            tap(reg, button);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_takePicture));
            Intent camera = shadowOf(app).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // the camera app writes its photo where it was asked to and answers OK
            try (OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                // A 64x48 all-black JPEG is enough for the app to read and upload.
                ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
            }
            // The result carries no data intent, so the app must read the photo from the
            // EXTRA_OUTPUT uri it chose itself.
            shadowOf(reg).receiveResult(camera, Activity.RESULT_OK, null);
        }
        // The second part of the form only shows once the uploads have finished, which happens off
        // the main thread.
        waitFor(() -> reg.findViewById(R.id.ll_submit_2).getVisibility() == View.VISIBLE);
        type(reg, R.id.edit_show_name, "张三");
        type(reg, R.id.edit_show_cardnumber, "310101199001011234");
        tap(reg, R.id.rl_sex);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman));
        // Bank type position 1 reveals the ll_bank block with the bank name, branch and card
        // fields.
        pick(reg, R.id.btn_choice, R.id.lv_bank_type, 1);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.ll_bank).getVisibility());
        type(reg, R.id.tv_show_bank_name, "招商银行");
        type(reg, R.id.tv_show_subbranch_bank_name, "浦东支行");
        type(reg, R.id.tv_show_card_number, "6225880012345678");
        tap(reg, R.id.submit_2);
        assertEquals(RegisterFinishActivity.class.getName(), startedName());
        // The courier is fetched again from backend.store.couriers by crowd_id, so the assertions
        // read what the submission stored.
        c = backend.store.couriers.get(c.get("crowd_id").getAsString());
        assertEquals(2, c.get("ratify_status").getAsInt());
        assertEquals("2", c.get("sex").getAsString());
        assertEquals("招商银行", c.get("bank_name").getAsString());
        assertEquals("浦东支行", c.get("open_bank").getAsString());
        assertEquals("6225880012345678", c.get("bank_account").getAsString());
        for (String k : new String[]{"head_image", "front_image", "back_image", "driving_license_image", "car_license_image"}) {
            String url = c.get(k).getAsString();
            // The last path segment of each image URL names a file under target/stub-files; a
            // non-zero length shows the photo bytes reached the backend.
            assertTrue(new File("target/stub-files", url.substring(url.lastIndexOf('/') + 1)).length() > 0);
        }
    }

    @Test
    public void anSmsWithTheCodeFillsTheCodeFieldOfTheScreenOnTop() {
        // Phone ...04 is registered so the forgot-password screen can send it a code; registration
        // uses the unused ...05.
        courier("13800000004", "secret4");
        RegisterFirstActivity reg = open(RegisterFirstActivity.class);
        type(reg, R.id.reg_phone_text, "13800000005");
        askCode(reg, R.id.count_btn);
        String code = lastCode("13800000005").get("code").getAsString();
        // receiveSms formats the backend's seeded sms_text with this code and broadcasts it as a
        // real SMS.
        receiveSms(code);
        assertEquals(code, text(reg, R.id.yam_text));
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.edit_phonenum_forgetpassword, "13800000004");
        askCode(forget, R.id.btn_get_verification_code);
        String code2 = lastCode("13800000004").get("code").getAsString();
        receiveSms(code2);
        assertEquals(code2, text(forget, R.id.edit_verification_code_forgetpassword));
        assertEquals(code, text(reg, R.id.yam_text));
    }

    @Test
    public void aForgottenPasswordIsResetWithACodeAndChangedFromSettings() {
        JsonObject c = courier("13800000006", "secret6");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.forgetpassword);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, started());
        assertEquals("忘记密码", text(forget, R.id.tv_comment_title));
        type(forget, R.id.edit_phonenum_forgetpassword, "13800000006");
        askCode(forget, R.id.btn_get_verification_code);
        type(forget, R.id.edit_setpassword_forgetpassword, "newer6");
        type(forget, R.id.edit_verification_code_forgetpassword, lastCode("13800000006").get("code").getAsString());
        tap(forget, R.id.btn_submit);
        assertEquals(LoginActivity.class.getName(), startedName());
        assertEquals("更改密码成功", ShadowToast.getTextOfLatestToast());
        // c is the backend's own object, so the reset password is visible on it directly.
        assertEquals("newer6", c.get("password").getAsString());
        // logged in, from the settings row, with a voice code
        loggedIn(c);
        tap(open(SettingActivity.class), R.id.rl_change_password);
        ForgetPasswordActivity change = open(ForgetPasswordActivity.class, started());
        assertEquals("修改密码", text(change, R.id.tv_comment_title));
        type(change, R.id.edit_phonenum_forgetpassword, "13800000006");
        // The voice button replaces askCode here; the toast shows the call was requested and the
        // code stored.
        tap(change, R.id.tv_voice_code);
        waitFor(() -> "电话拨打中请稍等".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.edit_setpassword_forgetpassword, "newest6");
        type(change, R.id.edit_verification_code_forgetpassword, lastCode("13800000006").get("code").getAsString());
        tap(change, R.id.btn_submit);
        // After a password change from settings the app also goes back to the login screen.
        assertEquals(LoginActivity.class.getName(), startedName());
        assertEquals("newest6", c.get("password").getAsString());
    }

    @Test
    public void changingThePhoneNumberMovesTheAccountToTheNewNumber() {
        JsonObject c = loggedIn(approvedCourier("13800000007", "secret7"));
        tap(open(SettingActivity.class), R.id.rl_change_phonenum);
        ChangePhoneNumActivity change = open(ChangePhoneNumActivity.class, started());
        // The code goes to the new number, so lastCode is read for ...07 on the 139 prefix.
        type(change, R.id.edit_Phonenum, "13900000007");
        askCode(change, R.id.btn_get_verification_code);
        type(change, R.id.edit_password_changePhonenum, "secret7");
        type(change, R.id.edit_verification_code_changephonenum, lastCode("13900000007").get("code").getAsString());
        tap(change, R.id.btn_submit);
        assertEquals(LoginActivity.class.getName(), startedName());
        assertEquals("更改手机号成功", ShadowToast.getTextOfLatestToast());
        // The same stored courier now carries the new number, so the account keeps its id and
        // data.
        assertEquals("13900000007", c.get("crowd_phone").getAsString());
    }

    @Test
    public void theStatusPageShowsExamAndApprovalAndLeadsToEachStep() {
        JsonObject c = loggedIn(courier("13800000008", "secret8"));
        // With USERINFO emptied the page has no cached profile and depends on the first reply.
        PrefsUtils.putString(app, "USERINFO", ""); // no profile kept yet
        ActivityController<MyActivity> controller;
        synchronized (backend.store) { // the first reply has not come: the exam row has nothing to open with
            controller = Robolectric.buildActivity(MyActivity.class).setup();
            tap(controller.get(), R.id.rl_test);
            // Until that reply arrives the exam row has nothing to open, so no activity starts.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        MyActivity my = controller.get();
        // Once the lock is released the reply arrives; a fresh courier shows 未认证 for documents and
        // 未通过 for the exam.
        waitFor(() -> "未认证".equals(text(my, R.id.tv_auth_ispass)));
        assertEquals("未通过", text(my, R.id.tv_ispass));
        my.onBackPressed();
        // Back on the status page does not finish it.
        assertFalse(my.isFinishing());
        tap(my, R.id.rl_zj);
        assertEquals(RegisterSecondActivity.class.getName(), startedName());
        tap(my, R.id.rl_test);
        Intent exam = started();
        assertEquals(TestMainActivity.class.getName(), exam.getComponent().getClassName());
        // A courier whose exam is not passed opens the exam screen with is_exam_pass 2.
        assertEquals(2, exam.getIntExtra("is_exam_pass", 0));
        tap(my, R.id.rl_rz);
        assertEquals(EditUserInfoActivity.class.getName(), startedName());
        // staff approve the documents; the page shows it when the courier comes back to it
        JsonObject q = new JsonObject();
        q.addProperty("phone", "13800000008");
        // The admin call sets the courier approved on the backend only; the app learns it on its
        // next request.
        backend.admin("approve", q);
        // Pausing and resuming makes the page ask for the profile again.
        controller.pause().resume();
        waitFor(() -> "已认证".equals(text(my, R.id.tv_auth_ispass)));
        // The refreshed profile is also cached in USERINFO, with ratify status 3 for approved.
        assertEquals(3, PrefsUtils.loadObject(app, "USERINFO", MyDataModel.class).getRatify_status());
    }

    @Test
    public void logOutFromSettingsOrTheRightMenuEndsTheSessionAndKeepsOnlyTheKeptKeys() {
        JsonObject c = approvedCourier("13800000010", "secret10");
        // The push id must be saved before logout, so assertKeptKeysOnly can check that it
        // survives.
        String push = pushToken();
        // The loop logs out once from settings and once from the right menu; each round logs in
        // again to get a fresh session.
        for (Class<? extends Activity> screen : new Class[]{SettingActivity.class, RightListActivity.class}) {
            String session = loggedIn(c).get("session").getAsString();
            // A chat account is created and logged in so the test can check that logout also ends
            // the chat login; CHAT ignores the results.
            ChatClient.getInstance().createAccount("husz13800000010", "p", CHAT);
            ChatClient.getInstance().login("husz13800000010", "p", CHAT);
            Activity a = open(screen);
            tap(a, R.id.btn_exit);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok));
            assertEquals(LoginActivity.class.getName(), startedName());
            // Logout told the backend, which dropped the session from its map.
            assertFalse(backend.store.sessions.containsKey(session));
            assertFalse(ChatClient.getInstance().isLoggedInBefore());
            assertKeptKeysOnly(push);
            // With no session left in prefs the splash routes to the login screen.
            assertEquals(LoginActivity.class.getName(), splashRoute());
        }
    }

    @Test
    public void aLostSessionAsksToLogInAgainAndClearsAllButTheKeptKeys() {
        JsonObject c = courier("13800000012", "secret12");
        loggedIn(c);
        String push = pushToken();
        // Ending the session on the backend leaves the device holding a session the backend no
        // longer knows.
        backend.store.endSession(c.get("session").getAsString()); // it ran out
        MyActivity my = open(MyActivity.class);
        // The app shows this dialog as a fragment tagged "msgDialog" once its first request fails.
        Dialog relogin = msgDialog(my);
        assertEquals("登录时间过长了，请重新登录", message(relogin));
        assertEquals("重新登录", ((TextView) relogin.findViewById(R.id.dialog_sure)).getText().toString());
        tap(relogin.findViewById(R.id.dialog_sure));
        assertEquals(LoginActivity.class.getName(), startedName());
        assertKeptKeysOnly(push);
        // logged in again here, then on another phone
        loggedIn(c);
        // A second session opened directly on the backend for the same courier; the app shows a
        // different message for this case, that the account logged in elsewhere.
        AccountApi.session(backend.store, c);
        assertEquals("账号在别处登录了，请重新登录", message(msgDialog(open(MyActivity.class))));
    }

    @Test
    public void aReplyThatDoesNotDecryptShowsTheServerDataToastAndFails() throws Exception {
        approvedCourier("13800000013", "secret13");
        // The backend is stopped so its port can be bound by another server.
        backend.stop();
        // something else answers on the backend's address, e.g. a captive portal
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        portal.createContext("/", ex -> {
            byte[] page = "<html>welcome</html>".getBytes(StandardCharsets.UTF_8);
            // A 200 reply with a plain HTML body is not in the encrypted form the app expects.
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        portal.start();
        try {
            LoginActivity login = open(LoginActivity.class);
            type(login, R.id.phone_text, "13800000013");
            type(login, R.id.pwd_text, "secret13");
            tap(login, R.id.login);
            waitFor(() -> "服务器返回数据异常".equals(ShadowToast.getTextOfLatestToast()));
            // The login button is enabled again after the failure, so the courier can retry.
            assertTrue(login.findViewById(R.id.login).isEnabled());
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals("", PrefsUtils.getString2("USERSESSION"));
        } finally {
            portal.stop(0);
            // The static backend pointed at a stopped server; a fresh one on 8080 lets later tests
            // run, since startBackend only resets a non-null backend.
            backend = StubServer.start(8080);
        }
    }

    @Test
    public void aTakenPhoneOrAWrongCodeFailsWithTheStandInsMessage() {
        courier("13800000014", "secret14");
        RegisterFirstActivity reg = open(RegisterFirstActivity.class);
        // Tools, city and agreement are filled first, so only the phone and code can fail.
        pick(reg, R.id.tools_select, R.id.config_list, 0);
        pick(reg, R.id.city_select, R.id.config_list, 0);
        tap(reg, R.id.hzxy_check);
        type(reg, R.id.reg_phone_pwd, "secret15");
        type(reg, R.id.reg_phone_text, "13800000014");
        // The code 123456 was never requested; the taken-phone check is expected to fail first
        // with 该手机号已注册.
        type(reg, R.id.yam_text, "123456");
        tap(reg, R.id.next);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.reg_phone_text, "13800000015");
        askCode(reg, R.id.count_btn);
        // This types a code sure to differ from the real one: if the sent code is 000000 it types
        // 111111, otherwise 000000.
        type(reg, R.id.yam_text, "000000".equals(lastCode("13800000015").get("code").getAsString()) ? "111111" : "000000");
        tap(reg, R.id.next);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The failed attempt created no courier for ...15.
        assertNull(backend.store.courierByPhone("13800000015"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * No-op callback for the chat calls, whose results the logout test does not check.
     */
    private static final Callback CHAT = new Callback() {
        public void onSuccess() {
        }

        public void onError(int code, String error) {
        }

        public void onProgress(int progress, String status) {
        }
    };

    /** The push registration id, once the push service has given it to the app. */
    private static String pushToken() {
        // The push id is stored in prefs by the app once the push service hands it over, which may
        // take a while.
        waitFor(() -> !PrefsUtils.getString2("PushToken").isEmpty());
        return PrefsUtils.getString2("PushToken");
    }

    /** Prefs after a logout or a lost session: the kept keys, nothing else. */
    private void assertKeptKeysOnly(String push) {
        // "Haded" keeps the "10000" loggedIn wrote, so the guide is not shown again after logout.
        assertEquals("10000", PrefsUtils.getString2("Haded"));
        assertEquals(push, PrefsUtils.getString2("PushToken"));
        for (String k : new String[]{"UESRID", "USERSESSION", "Is_exam_pass", "Ratify_status", "is_open", "USERINFO"}) {
            // The key is passed as the assertion message, so a failure names the pref that was not
            // cleared.
            assertEquals(k, "", PrefsUtils.getString2(k));
        }
    }

    /** The message dialog the screen shows. */
    private static Dialog msgDialog(Activity a) {
        // The dialog fragment appears after a failed reply, so it is polled for by tag.
        waitFor(() -> a.getFragmentManager().findFragmentByTag("msgDialog") != null);
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag("msgDialog")).getDialog();
    }

    private static String message(Dialog d) {
        // The message text is the first child of the dialog_content container.
        return ((TextView) ((ViewGroup) d.findViewById(R.id.dialog_content)).getChildAt(0)).getText().toString();
    }

    /** Taps a code button and waits for its count-down, which starts when the stand-in has sent the code. */
    /** A finger's tap on the middle of the view as laid out: a view without a size can't be hit. */
    private static void touch(View v) {
        // getLocationInWindow gives the view's top-left corner in window coordinates.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Half the width and height give the centre: a 200x50 view at (0, 100) is touched at (100,
        // 125).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events go to the root view, so the hierarchy routes them to whatever view is under
        // that point, as a real finger would.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after DOWN, a short press rather than a long one.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Clicks are posted from the UP event, so the looper runs to deliver them.
        ShadowLooper.idleMainLooper();
    }

    private static void askCode(Activity a, int button) {
        tap(a, button);
        // The button's text only switches to the count-down, ending in 秒后重发, after the backend has
        // accepted the code request.
        waitFor(() -> text(a, button).endsWith("秒后重发"));
    }

    /** The phone receives the stand-in's code SMS: the system broadcasts it with its PDU. */
    private void receiveSms(String code) {
        // The seeded sms_text is a format string with one %s slot, filled with the code.
        String text = String.format(backend.store.seed("account").get("sms_text").getAsString(), code);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // SMS-DELIVER without SMSC, from 10690001 (semi-octets), PID 0, UCS-2, time stamp, user data
        byte[] head = {0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x10, 0x00, 0x08, 0x62, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00};
        // UTF-16 big-endian gives two bytes per character, as UCS-2 user data needs: a
        // 20-character text is 40 bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(head, 0, head.length);
        // The user-data length is written as one byte, and write(int) keeps only its low eight
        // bits, so the text must stay short enough for that.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The broadcast carries the PDUs as an array with one element, and "3gpp" tells the
        // platform to parse it as a GSM PDU.
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        // The receiver runs on the main looper, so it is idled before the field is checked.
        ShadowLooper.idleMainLooper();
    }

    private String startedName() {
        // started() consumes the next started intent, so each call moves one step through the
        // started activities.
        return started().getComponent().getClassName();
    }

    private String splashRoute() {
        open(SplashActivity.class);
        // Advancing the main looper's clock by two seconds lets delayed work posted by the splash
        // run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return startedName();
    }

    private static void tap(View v) {
        // performClick runs the click listener directly, with no layout or hit test.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The last code the stand-in sent to the phone, as its admin call answers it. */
    private static JsonObject lastCode(String phone) {
        JsonObject q = new JsonObject();
        q.addProperty("phone", phone);
        // The admin call answers with the phone's last code record, with at least "code" and
        // "voice".
        return backend.admin("last_code", q).getAsJsonObject();
    }

    /** Taps the row that opens a list dialog, waits for the list and picks the entry at position. */
    private static void pick(Activity a, int row, int list, int position) {
        // The tap is repeated each round, because the list may stay empty until its data has
        // loaded; for position 1 the adapter must hold at least two entries.
        waitFor(() -> {
            tap(a, row);
            Dialog d = ShadowDialog.getLatestDialog();
            ListView l = d == null || !d.isShowing() ? null : d.findViewById(list);
            return l != null && l.getAdapter().getCount() > position;
        });
        ((ListView) ShadowDialog.getLatestDialog().findViewById(list)).performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }
}
