/*
 * Tests the app's parts that run without a screen: the location daemon DaemonService1 and its
 * upload rules, the push id upload when the network returns, the unread dot after a push, the
 * crash log and the restart path. Location fixes are simulated through the shadow LocationManager
 * after advancing the main looper 12 seconds. How often the app sent a call is counted from
 * ShadowLog lines tagged "methodName:param", and what the backend stored is read through
 * backend.admin("device"). The daemon tests start DaemonService1 themselves, because Robolectric
 * only records started services.
 */
package com.ixrano.courier;

import android.app.ActivityManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StorageUtils;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.activities.user.RightListActivity;
import com.ixrano.courier.services.ReStartService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D2-D6: the parts that run without a screen. */
public class BackgroundTest extends AppTest {
    /**
     * The courier phone shared by the tests that log in and read back the device record.
     */
    private static final String PHONE = "13800000009";

    /** A GPS fix from the device, 12 s (the service's scan span) after the last one. */
    private void fix(double lat, double lon) {
        // The main looper's clock moves 12 s forward before each fix, matching the service's scan
        // span.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        // Wall time and elapsed realtime are both set to now, so the fix is taken as current.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    /** How many calls of the method the app has sent (ApiClient logs each one). */
    private static long sent(String method) {
        // Only lines starting with the method name and a colon are counted, so
        // "crowd.upload_location" does not also match a longer method name.
        return ShadowLog.getLogsForTag("methodName:param").stream().filter(l -> l.msg.startsWith(method + ":")).count();
    }

    private static JsonObject device() {
        JsonObject q = new JsonObject();
        q.addProperty("phone", PHONE);
        // The admin "device" call answers with what the backend stored for the phone, such as
        // latitude, online_minutes or push_token.
        return backend.admin("device", q).getAsJsonObject();
    }

    private static boolean reported(String key, double value) {
        // Exact double comparison works because the reported values come back as sent, such as
        // 31.23.
        return device().has(key) && device().get(key).getAsDouble() == value;
    }

    @Test
    public void loginStartsTheDaemonThatUploadsFixesAndOnlineTimeUntilLogout() throws Exception {
        // is_open "1" is set on the stored courier.
        approvedCourier(PHONE, "secret9").addProperty("is_open", "1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_text, PHONE);
        type(login, R.id.pwd_text, "secret9");
        tap(login, R.id.login);
        // started() consumes the home screen intent, so the next started service is the daemon.
        started();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService1.class.getName(), start.getComponent().getClassName());
        // The daemon is built from the intent the app sent and given a start command, since
        // Robolectric does not start it.
        DaemonService1 daemon = Robolectric.buildService(DaemonService1.class, start).create().startCommand(0, 1).get();
        fix(31.2300, 121.4700);
        waitFor(() -> reported("latitude", 31.23));
        // The first fix after login reports a location but no online time.
        assertEquals(0, sent("crowd.add_crowd_online"));
        // ten minutes on duty later (the service times them on the wall clock) the next fix reports the online time
        Field timer = DaemonService1.class.getDeclaredField("lastUploadTime");
        timer.setAccessible(true);
        // lastUploadTime is moved back 600,000 ms, ten minutes, so the next fix reports
        // online_minutes 10.
        timer.set(daemon, (Long) timer.get(daemon) - 600_000);
        fix(31.2301, 121.4700);
        waitFor(() -> reported("online_minutes", 10));

        // logging out from the side menu stops the running service
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = start.getComponent();
        // Listing the daemon as running lets the logout code find it and stop it.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        RightListActivity menu = open(RightListActivity.class);
        tap(menu, R.id.btn_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // The logout stopped the daemon through stopService.
        assertEquals(DaemonService1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void uploadsNeedASessionAndFollowTheCountAndDistanceRules() {
        // The daemon runs before any login, so no session is in prefs yet.
        Robolectric.buildService(DaemonService1.class).create().startCommand(0, 1);
        fix(39.9000, 116.4000);
        // Without a session the fix is not sent.
        assertEquals(0, sent("crowd.upload_location"));
        loggedIn(approvedCourier(PHONE, "secret9"));
        fix(39.9000, 116.4000);
        waitFor(() -> reported("latitude", 39.9));
        fix(39.9010, 116.4000); // 111 m from the last upload
        assertEquals(1, sent("crowd.upload_location"));
        fix(39.9020, 116.4000); // 222 m
        waitFor(() -> reported("latitude", 39.902));
        // standing still: only every 20th fix goes up
        for (int i = 4; i < 20; i++) fix(39.9020, 116.4000);
        assertEquals(2, sent("crowd.upload_location"));
        fix(39.9021, 116.4000);
        waitFor(() -> reported("latitude", 39.9021));
        assertEquals(3, sent("crowd.upload_location"));
    }

    @Test
    public void registrationIdIsKeptAndUploadedWhenTheNetworkComesBack() {
        // The push id comes from the push library asynchronously and is copied into prefs.
        waitFor(() -> !PrefsUtils.getString2("PushToken").isEmpty());
        String id = JPushInterface.getRegistrationID(app);
        assertEquals(id, PrefsUtils.getString2("PushToken"));
        loggedIn(approvedCourier(PHONE, "secret9"));
        // A connected Wi-Fi network is set before the broadcast, so the receiver sees the network
        // as back.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> device().has("push_token"));
        // The uploaded token is the push library's registration id.
        assertEquals(id, device().get("push_token").getAsString());
    }

    @Test
    public void systemMessagePushLightsTheUnreadDot() {
        ActivityController<RightListActivity> menu = Robolectric.buildActivity(RightListActivity.class).setup();
        View dot = menu.get().findViewById(R.id.msg_dian);
        assertEquals(View.GONE, dot.getVisibility());
        // Package and category restrict the broadcast to this app's push receiver.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName()).addCategory(app.getPackageName());
        // The extras JSON is a system message whose sub_action is push_crowd_message.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"msg\":{\"type\":1,\"action\":\"fdm_crowdsource\",\"platform\":\"android\","
                + "\"title\":\"系统消息\",\"content\":\"明日暴雨，注意安全\",\"data\":{\"sub_action\":\"push_crowd_message\"}}}");
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        // The menu checks for unread messages when it resumes, so pause and resume make it look
        // again.
        menu.pause().resume();
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    /** The process dies at killProcess: here the crashing thread ends instead, and the test JVM goes on. */
    @Implements(android.os.Process.class)
    public static class KillEndsTheThread extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            // The parent shadow records the kill, so wasKilled reports it.
            ShadowProcess.killProcess(pid);
            // ThreadDeath ends only the crashing thread and is not reported as a new uncaught
            // exception.
            throw new ThreadDeath();
        }
    }

    @Test
    @Config(shadows = KillEndsTheThread.class)
    public void anUncaughtExceptionIsWrittenToTheCrashLog() throws Exception {
        // Mounted external storage lets the crash handler write under the disk cache directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("派送失败", new java.io.IOException("磁盘已满"));
        });
        worker.start();
        // join waits until the handler has written its report and the thread has ended.
        worker.join();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        File[] logs = new File(StorageUtils.getDiskCacheDir("log")).listFiles();
        assertEquals(1, logs.length);
        // The name is mokeyCrash-, a four-digit group, five two-digit groups joined by dashes,
        // then a dash, a number and .txt.
        assertTrue(logs[0].getName(), logs[0].getName().matches("mokeyCrash-\\d{4}(-\\d\\d){5}-\\d+\\.txt"));
        String report = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        // The report holds the app's versionName and device fields, each as key=value on its own
        // line.
        assertTrue(report, report.contains("versionName=1.0.0\n") && report.contains("MODEL=" + Build.MODEL + "\n"));
        // The stack trace keeps the cause chain, with the nested IOException's message.
        assertTrue(report, report.contains("java.lang.IllegalStateException: 派送失败") && report.contains("Caused by: java.io.IOException: 磁盘已满"));
    }

    @Test
    public void networkChangeReachesNetReceiverAndTheDaemonsStartRestartsTheApp() {
        // With no active network set, the broadcast makes NetReceiver log 网络异常.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("NetReceiver").stream().anyMatch(l -> "网络异常".equals(l.msg)));
        Robolectric.buildService(DaemonService1.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        // Starting the daemon in turn starts ReStartService.
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(ReStartService.class.getName(), restart.getComponent().getClassName());
        ReStartService service = Robolectric.buildService(ReStartService.class, restart).create().startCommand(0, 1).get();
        // ReStartService stops itself once it has handled its start command.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
