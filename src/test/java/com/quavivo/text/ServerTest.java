package com.quavivo.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.liang530.rxvolley.NetRequest;
import com.quavivo.server.ApiServer;
import com.quavivo.text.util.AppLoginControl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // One Application per process on a device, and each run starts in a new process; here each
        // test has its own Application in one process: the statics that keep the app's stores,
        // screens, fragments, adapters and listeners start again as a new process has them.
        for (String name : APP_STATICS) {
            for (Field field : Class.forName("com.quavivo.text." + name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, Array.get(Array.newInstance(field.getType(), 1), 0));
                }
            }
        }
    }

    /** Classes (under com.quavivo.text) whose non-final statics all start as null or false. */
    private static final String[] APP_STATICS = {
        "db.TasksManager", "db.UserLoginInfodao", "util.Comm", "util.ImageUploadUtils", "sdkhttp.DialogUtil",
        "ui.dialog.TipDlg", "ui.activity.BaseAct", "ui.activity.game.GiftAcivity",
        "ui.activity.account.AccountLeaseDetailActivity", "ui.activity.account.AccountShareActivity",
        "ui.activity.account.SearchLeaseAcccountActivity", "ui.activity.account.MyAccountRecycleActivity",
        "ui.activity.account.AccountInfoActivity", "uivtl.act.StartActivity", "uivtl.act.StartAdvertActivity",
        "uivtl.act.WebViewActivity", "uivtl.act.LoginActivity", "uivtl.act.FindAccountActivity",
        "uivtl.act.RegisterUserNameActivity",
        "ui.fragment.accountorderdisplace.UserAccountDisplayFragment",
        "ui.fragment.accountorderdisplace.PlatformAccountShareFragment",
        "ui.fragment.accountorderdisplace.AccountRecycleFragment",
        "ui.fragment.accountorderdisplace.OfficialAccountFragment",
        "ui.fragment.accountorderdisplace.AccountShareFragment",
        "ui.fragment.account_share.LeaseAccountCommentFragment", "ui.fragment.account_share.MySmallAccountFragment",
        "ui.fragment.account_share.AccountRecycleEditFragment", "ui.fragment.gift.GiftListFragment",
        "ui.fragment.active.DialySignFragment", "ui.fragment.my.AccountRcyingFragment",
        "ui.fragment.game.HotGameFragment", "ui.fragment.game.GameListFragment",
        "ui.fragment.account_info.BindFragment", "ui.fragment.account_info.BindMailFragment",
        "uivtl.fragment.WebViewFragment", "uivtl.fragment.SearchAccountResultFragment",
        "uivtl.fragment.SearchGameResultFragment", "uivtl.fragment.MyOfficialAccountFragment",
        "uivtl.fragment.MyPlayerAccountFragment", "uivtl.fragment.MyPlatformAccountFragment",
        "adapter.AccountAdapter", "adapter.AccountCenterAdapter", "adapter.GalleryRcyImageAdapter",
        "adapter.GameQFRcyAdapter", "adapter.ActiveRcyAdapter", "adapter.PaymentRcyAdapter",
        "adapter.RecycleSelectGameChildAdapter", "adapter.AccountShareAdapter",
    };

    /** Signs the seeded user in, as a finished login would: a server session and the app's token. */
    protected static void login(String userId) {
        AppLoginControl.saveHsToken(server.newSession(server.find("users", "id", userId)));
    }

    /**
     * Runs the main looper (and so the app's callbacks) until the app is idle and the condition
     * holds, for up to 10 s, letting the app's clock run as it waits.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (appIdle() && condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in 10 s; server saw " + server.requests());
    }

    /**
     * Whether the app has taken in every answer: no call of its HTTP client in flight (a finished
     * call has already posted its answer) and nothing due on the main looper.
     */
    private static boolean appIdle() {
        try {
            Field field = NetRequest.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            boolean noCalls = client == null
                    || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0;
            return noCalls && shadowOf(Looper.getMainLooper()).isIdle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
