/*
 * Tests which screen the splash opens for each stored state, what happens when the user swipes
 * past the guide's last page, and that start-up has set up image loading, push registration and
 * location. routeFromSplash opens the splash, lets its delay pass and returns the class it
 * started. session writes the preference keys and stored profile that this routing reads. Each
 * routing step builds on what the previous steps stored, so the order of the assertions matters.
 */
package com.ixrano.courier;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.activities.user.GiuideActivty;
import com.ixrano.courier.activities.user.MyActivity;
import com.ixrano.courier.activities.user.SplashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1 start-up routing, A2 guide, D1 start-up of the SDKs. */
public class StartTest extends AppTest {

    /**
     * Returns the class name of the activity the splash started after two seconds of looper time,
     * which is enough for its delayed navigation to fire.
     */
    private String routeFromSplash() {
        open(SplashActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /**
     * Stores the guide flag, a user id, a session and a profile carrying the given exam and ratify
     * values, which is the state a logged-in courier leaves behind.
     */
    private void session(int examPass, int ratifyStatus) {
        PrefsUtils.putString2("Haded", "10000");
        PrefsUtils.putString2("UESRID", "1001");
        PrefsUtils.putString2("USERSESSION", "s");
        MyDataModel me = new MyDataModel();
        me.setIs_exam_pass(examPass);
        me.setRatify_status(ratifyStatus);
        PrefsUtils.putObject(app, "USERINFO", me);
    }

    @Test
    public void splashRoutesOnStoredState() {
        // Nothing stored leads to the guide; the guide flag alone leads to login. With a session,
        // only exam 1 together with ratify 3 reaches HomeActivity: (2,3) and (1,2) both stay on
        // MyActivity.
        assertEquals(GiuideActivty.class.getName(), routeFromSplash());
        PrefsUtils.putString2("Haded", "10000");
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
        session(2, 3);
        assertEquals(MyActivity.class.getName(), routeFromSplash());
        session(1, 2);
        assertEquals(MyActivity.class.getName(), routeFromSplash());
        session(1, 3);
        assertEquals(HomeActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void pagingPastTheLastGuidePageStoresTheFlagAndOpensLogin() {
        GiuideActivty guide = open(GiuideActivty.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps to index 3, the last page, without animation; the guide must still be open after
        // this.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertFalse(guide.isFinishing());
        // a swipe to the left on the last page, which has nowhere to go
        long t = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        // Fifteen moves from x 380 down to 100 in 20-pixel steps, 10 ms apart, make a slow drag
        // well past the touch slop rather than a fling.
        for (int x = 380; x >= 100; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second after the release the guide has started login, kept the flag value and
        // finished itself.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("10000", PrefsUtils.getString2("Haded"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void startUpInitialisesTheSdks() {
        // The image loader is initialised by application start-up, before any test activity opens.
        assertTrue(ImageLoader.getInstance().isInited());
        // the push service's registration broadcast reaches the app's receiver, which keeps the id
        waitFor(() -> !PrefsUtils.getString2("PushToken").isEmpty());
        // The stored token must equal the id the push SDK reports, not just be non-empty.
        assertEquals(JPushInterface.getRegistrationID(app), PrefsUtils.getString2("PushToken"));
        // the locator started at start-up takes the device's fixes
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to every listener registered with the LocationManager;
        // waitFor polls until the app singleton holds it.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        waitFor(() -> CSApp.getInstance().latitude == 31.23);
        // Latitude is compared exactly inside the wait; longitude is then checked with a 0.0001
        // tolerance.
        assertEquals(121.47, CSApp.getInstance().longitude, 0.0001);
    }
}
