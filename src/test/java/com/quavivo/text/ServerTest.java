package com.quavivo.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.liang530.rxvolley.NetRequest;
import com.quavivo.server.ApiServer;
import com.quavivo.text.util.AppLoginControl;
import com.umeng.socialize.ShareAction;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
        // the share stand-in's outcome, which a test may have set, back to its default
        ShareAction.setOutcome(ShareAction.Outcome.CANCEL);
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

    /** Runs the main looper until the app is idle (see idleUntil). */
    protected static void settle() {
        idleUntil(() -> true);
    }

    /** The app's HTTP client (NetRequest.client, made on first use). */
    private static final Field CLIENT;

    static {
        try {
            CLIENT = NetRequest.class.getDeclaredField("client");
            CLIENT.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Whether the app has taken in every answer: no call of its HTTP client in flight (a finished
     * call has already posted its answer) and nothing due on the main looper.
     */
    private static boolean appIdle() {
        try {
            OkHttpClient client = (OkHttpClient) CLIENT.get(null);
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

    /** Every shown text under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The first shown TextView under the view with exactly this text, or null. */
    protected static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text where the user would: on it, or on the nearest clickable view around it. */
    protected static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes the next tap only after that). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The text a view under root shows. */
    protected static String text(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        return ((TextView) v).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The item view of a list row, scrolled into place. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays out a whole list (up to 4000 px), so that its rows exist as views. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** How many rows a list holds (not only those on screen). */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The path of an app URL, as the server stand-in logs it. */
    protected static String path(String url) {
        return URI.create(url).getPath();
    }

    /** Whether the server stand-in has been asked for the app's URL. */
    protected static boolean asked(String url) {
        return server.requests().contains(path(url));
    }

    protected static void awaitToast(String expected) {
        idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The pop-up window shown last, once it shows a view with the given id. */
    protected static PopupWindow popupWith(int id) {
        idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A shown dialog that holds a view with the id, or null (a first-run guide may lie over it). */
    protected static Dialog shownDialog(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    /** The text of the view with the id in a shown dialog, once one shows it. */
    protected static String dialogText(int id) {
        idleUntil(() -> shownDialog(id) != null);
        return ((TextView) shownDialog(id).findViewById(id)).getText().toString();
    }

    /** The view of the first fragment of the type (child fragments searched too) that has one, or null. */
    private static View fragmentView(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
            View child = fragmentView(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The view of the activity's fragment of that class (e.g. a pager's page), once it has one. */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        idleUntil(() -> fragmentView(activity.getSupportFragmentManager(), type) != null);
        return fragmentView(activity.getSupportFragmentManager(), type);
    }

    /** Selects a pager's page and returns its view once it has one. */
    protected static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        idleUntil(() -> page.getView() != null);
        return page.getView();
    }

    /** The fragment shown in a plain activity's content, as a host page would hold it. */
    protected static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * In the photo choice dialog that shows, taps the button (album or camera); the photo picker it
     * opens gets the result from the system app it asks, whose Intent this returns.
     */
    protected static Intent pickPhoto(int button, Intent result) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return answerPhotoPicker(result);
    }

    /** The photo picker that was just opened gets the result from the system app it asks, whose Intent this returns. */
    protected static Intent answerPhotoPicker(Intent result) {
        Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(pickIntent);
        Activity picker = Robolectric.buildActivity(PhotoPickActivity.class, pickIntent).setup().get();
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, result);
        return asked;
    }
}
