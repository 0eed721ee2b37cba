/*
 * Drives the app screen by screen, starting with a server on a free port set as the HTTP proxy. A
 * static block starts that server once per class load. The server is stopped in finally whether
 * the run ends normally or throws.
 */
package com.quavivo.text;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quavivo.server.ApiServer;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): starts the app as Android would, under Robolectric, against the
 * server stand-in. It launches the launcher activity, runs the main looper so the flow goes on,
 * starts each activity the app asks for, prints each screen reached and writes a PNG of it under
 * target/screens/. It stops at the home page, or after 60 s.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static ApiServer server;

    static {
        try {
            server = new ApiServer().start(0);
            server.useAsProxy();
        } catch (Exception e) {
            // Thrown from a static initializer, this reaches the runner as
            // ExceptionInInitializerError.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void run() throws Exception {
        try {
            // setup() moves the activity through create, start, resume and visible, as a launch
            // would.
            Activity current = Robolectric.buildActivity(StartActivity.class).setup().get();
            int n = 0;
            shot(current, n++);
            long end = System.currentTimeMillis() + 60000;
            // The deadline is checked only between steps, so a step already running can finish
            // after 60 s.
            while (!(current instanceof HomePageActivity) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Intent next = shadowOf(current).getNextStartedActivity();
                // With no new activity yet, a short real sleep lets background threads post their
                // results before the next idle.
                if (next == null) {
                    Thread.sleep(50);
                    continue;
                }
                // getNextStartedActivity consumes the intent, so each started activity is built
                // only once.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                shot(current, n++);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Measures and lays out the decor view at the configured size before drawing it. 360x640 dp at
     * xhdpi is 720x1280 px. It writes a lossless PNG named by index and class, for example
     * 0_StartActivity.png.
     */
    private static void shot(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + index + "_" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("SCREEN " + index + ": " + activity.getClass().getName() + " -> " + out);
    }
}
