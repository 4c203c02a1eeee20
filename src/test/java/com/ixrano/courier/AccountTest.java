package com.ixrano.courier;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrano.courier.Utils.ApiUrls;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.activities.login.RegisterFinishActivity;
import com.ixrano.courier.activities.login.RegisterFirstActivity;
import com.ixrano.courier.activities.login.RegisterSecondActivity;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.activities.user.ForgetPasswordActivity;
import com.ixrano.courier.activities.user.MyActivity;
import com.ixrano.courier.activities.user.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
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
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", PrefsUtils.getString2("USERSESSION"));
    }

    @Test
    public void registerWithAVoiceCodeOpensHomeAndTheSplashThenAsksForVerification() {
        JsonObject inviter = courier("13800000009", "secret9");
        PrefsUtils.putString2("Haded", "10000"); // the guide was seen
        RegisterFirstActivity reg = open(RegisterFirstActivity.class);
        type(reg, R.id.reg_phone_text, "13800000002");
        tap(reg, R.id.count_btn);
        waitFor(() -> text(reg, R.id.count_btn).endsWith("秒后重发"));
        assertTrue(lastCode("13800000002").get("code").getAsString().matches("\\d{6}"));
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
        tap(reg, R.id.hzxy_check);
        type(reg, R.id.reg_phone_pwd, "secret2");
        type(reg, R.id.yam_text, voice.get("code").getAsString());
        type(reg, R.id.reg_invite_code, inviter.get("invite_code").getAsString());
        tap(reg, R.id.next);
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        JsonObject c = backend.store.courierByPhone("13800000002");
        assertEquals("secret2", c.get("password").getAsString());
        assertEquals("2", c.get("car_type").getAsString());
        assertEquals("330100", c.get("city_id").getAsString());
        assertEquals(inviter.get("crowd_id").getAsString(), c.get("inviter_id").getAsString());
        assertEquals(c.get("session").getAsString(), PrefsUtils.getString2("USERSESSION"));
        // the splash routes a new courier, not yet verified, to the status page
        open(SplashActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MyActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void verificationUploadsFiveCameraPhotosAndSubmitsThemForReview() throws Exception {
        JsonObject c = loggedIn(courier("13800000003", "secret3"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RegisterSecondActivity reg = open(RegisterSecondActivity.class);
        for (int button : new int[]{R.id.uplaod_zp, R.id.uplaod_zm, R.id.uplaod_fm, R.id.uplaod_jsz, R.id.uplaod_ssz}) {
            tap(reg, button);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_takePicture));
            Intent camera = shadowOf(app).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // the camera app writes its photo where it was asked to and answers OK
            try (OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
            }
            shadowOf(reg).receiveResult(camera, Activity.RESULT_OK, null);
        }
        waitFor(() -> reg.findViewById(R.id.ll_submit_2).getVisibility() == View.VISIBLE);
        type(reg, R.id.edit_show_name, "张三");
        type(reg, R.id.edit_show_cardnumber, "310101199001011234");
        tap(reg, R.id.rl_sex);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman));
        pick(reg, R.id.btn_choice, R.id.lv_bank_type, 1);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.ll_bank).getVisibility());
        type(reg, R.id.tv_show_bank_name, "招商银行");
        type(reg, R.id.tv_show_subbranch_bank_name, "浦东支行");
        type(reg, R.id.tv_show_card_number, "6225880012345678");
        tap(reg, R.id.submit_2);
        assertEquals(RegisterFinishActivity.class.getName(), started().getComponent().getClassName());
        c = backend.store.couriers.get(c.get("crowd_id").getAsString());
        assertEquals(2, c.get("ratify_status").getAsInt());
        assertEquals("2", c.get("sex").getAsString());
        assertEquals("招商银行", c.get("bank_name").getAsString());
        assertEquals("浦东支行", c.get("open_bank").getAsString());
        assertEquals("6225880012345678", c.get("bank_account").getAsString());
        for (String k : new String[]{"head_image", "front_image", "back_image", "driving_license_image", "car_license_image"}) {
            String url = c.get(k).getAsString();
            assertTrue(new File("target/stub-files", url.substring(url.lastIndexOf('/') + 1)).length() > 0);
        }
    }

    @Test
    public void anSmsWithTheCodeFillsTheCodeFieldOfTheScreenOnTop() {
        courier("13800000004", "secret4");
        RegisterFirstActivity reg = open(RegisterFirstActivity.class);
        type(reg, R.id.reg_phone_text, "13800000005");
        tap(reg, R.id.count_btn);
        waitFor(() -> text(reg, R.id.count_btn).endsWith("秒后重发"));
        String code = lastCode("13800000005").get("code").getAsString();
        receiveSms(code);
        assertEquals(code, text(reg, R.id.yam_text));
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.edit_phonenum_forgetpassword, "13800000004");
        tap(forget, R.id.btn_get_verification_code);
        waitFor(() -> text(forget, R.id.btn_get_verification_code).endsWith("秒后重发"));
        String code2 = lastCode("13800000004").get("code").getAsString();
        receiveSms(code2);
        assertEquals(code2, text(forget, R.id.edit_verification_code_forgetpassword));
        assertEquals(code, text(reg, R.id.yam_text));
    }

    /** The phone receives the stand-in's code SMS: the system broadcasts it with its PDU. */
    private void receiveSms(String code) {
        String text = String.format(backend.store.seed("account").get("sms_text").getAsString(), code);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // SMS-DELIVER without SMSC, from 10690001 (semi-octets), PID 0, UCS-2, time stamp, user data
        byte[] head = {0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x10, 0x00, 0x08, 0x62, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00};
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(head, 0, head.length);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View v) {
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
        return backend.admin("last_code", q).getAsJsonObject();
    }

    /** Taps the row that opens a list dialog, waits for the list and picks the entry at position. */
    private static void pick(Activity a, int row, int list, int position) {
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
