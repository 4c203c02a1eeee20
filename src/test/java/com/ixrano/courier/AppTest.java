package com.ixrano.courier;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in backend on the address the app's settings name, and the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = StubServer.start(8080);
        } else {
            backend.reset();
        }
        app = RuntimeEnvironment.getApplication();
        // FileProvider caches its roots per authority; each test has its own data directories
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds: replies come back on OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A courier the stand-in knows, as registration leaves one (not verified, exam not passed). */
    protected static JsonObject courier(String phone, String password) {
        return AccountApi.newCourier(backend.store, phone, password, "1", "310100");
    }

    /** A verified courier with the exam passed. */
    protected static JsonObject approvedCourier(String phone, String password) {
        JsonObject c = courier(phone, password);
        c.addProperty("ratify_status", 3);
        c.addProperty("is_exam_pass", 1);
        return c;
    }

    /** The courier logged in on this device, with the prefs as LoginActivity leaves them. */
    protected JsonObject loggedIn(JsonObject c) {
        JsonObject login = AccountApi.session(backend.store, c);
        String id = login.get("crowd_id").getAsString();
        String session = login.get("crowd_session").getAsString();
        PrefsUtils.putString2("Haded", "10000");
        PrefsUtils.putString2("UESRID", id);
        PrefsUtils.putString2("USERSESSION", session);
        PrefsUtils.putValue(app, "UESRID", id);
        PrefsUtils.putValue(app, "USERSESSION", session);
        PrefsUtils.putValue(app, "Is_exam_pass", c.get("is_exam_pass").getAsString());
        PrefsUtils.putValue(app, "Ratify_status", c.get("ratify_status").getAsString());
        PrefsUtils.putValue(app, "is_open", c.get("is_open").getAsString());
        PrefsUtils.putObject(app, "USERINFO", JsonUtils.fromJson(c.toString(), MyDataModel.class));
        return c;
    }

    protected <T extends Activity> T open(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    protected <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The next activity the app started, waiting for it while the looper runs. */
    protected Intent started() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
