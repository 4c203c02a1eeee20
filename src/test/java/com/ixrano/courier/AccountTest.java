package com.ixrano.courier;

import com.google.gson.JsonObject;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.activities.order.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
}
