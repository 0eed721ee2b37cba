package com.quavivo.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quavivo.server.ApiServer;
import com.quavivo.text.db.TasksManager;
import com.quavivo.text.db.UserLoginInfodao;
import com.quavivo.text.util.AppLoginControl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's real screens under Robolectric against the server stand-in, started in-process on
 * a free loopback port that the app's HTTP clients reach as their proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        server.useAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
        // ButterKnife re-enables clicks with a posted runnable that the previous test's looper dropped
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // one Application per process on a device; here each test has its own, with its own data dir
        for (Class<?> store : new Class<?>[]{TasksManager.class, UserLoginInfodao.class}) {
            java.lang.reflect.Field instance = store.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Signs the seeded user in, as a finished login would: a server session and the app's token. */
    protected static void login(String userId) {
        AppLoginControl.saveHsToken(server.newSession(server.find("users", "id", userId)));
    }

    /**
     * Runs the main looper (and so the app's callbacks) until the condition holds, for up to 10 s,
     * letting the app's clock run as it waits.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in 10 s; server saw " + server.requests());
    }

    /** Waits for the activity to start another one, checks its class and creates it as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
