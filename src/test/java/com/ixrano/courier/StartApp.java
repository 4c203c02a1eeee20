/*
 * Launches the app the way its launcher would and captures the final screen. A loop builds each
 * activity named by the pending intent, with that intent so its extras arrive, and lets the main
 * looper run for three seconds so delayed redirects fire. It then takes the next started activity
 * from the application shadow, until none is left. The last activity built is measured and laid
 * out at a fixed 480 by 800 pixels, drawn into an ARGB bitmap and written as PNG, so the image
 * shows what stayed on screen.
 */
package com.ixrano.courier;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stand-in backend, then the launcher activity the manifest names, as a
 * device does, follows the screens it opens, prints the one left on screen and writes its screenshot to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The backend has to listen before the first activity is built, because screens may call
        // it during their setup.
        StubServer.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        while (intent != null) {
            // setup() drives create, start, post-create, resume and visible, so the activity is
            // fully on screen before the looper is idled.
            shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Three seconds of main-looper time let posted and delayed work run, such as a splash
            // screen's timed redirect, before the next started intent is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("On screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        // The decor view is not attached to a real window, so it is measured and laid out by hand;
        // EXACTLY forces 480x800 whatever the content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // try-with-resources closes the stream even if compress throws; the target directory must
        // already exist relative to the working directory.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
