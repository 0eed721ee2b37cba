package com.quavivo.text.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.HomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;

/** Area 8's tests start where the app does: the home page's 我的 tab. */
public abstract class WalletTest extends ServerTest {

    /** The home page with its 我的 tab shown and the user's profile loaded. */
    protected static HomePageActivity myPage() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(R.id.home_tab_my));
        idleUntil(() -> asked(AppApi.USER_INFO));
        return home;
    }

    /** Opens an entry of the my page's wallet grid (0 recharge, 1 bills, 2 special V豆). */
    protected static <T extends Activity> T walletEntry(int index, Class<T> screen) {
        HomePageActivity home = myPage();
        click(((RecyclerView) home.findViewById(R.id.pay_function_rcy)).getChildAt(index));
        return next(home, screen);
    }

    /** A recharge screen's preset amounts, once it has chosen the first (50 元) itself. */
    protected static RecyclerView amounts(View screen) {
        RecyclerView amounts = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> amounts.getChildCount() == 6 && amounts.getChildAt(0).isFocused());
        return amounts;
    }

    /** Chooses a preset amount (0..5: 50, 100, 200, 500, 1000, 2000 元). */
    protected static void chooseAmount(View screen, int cell) {
        click(amounts(screen).getChildAt(cell));
    }

    /** A tap, then the posted work it leaves (ButterKnife lets the next tap through only after it). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many rows a list holds (not only those on screen). */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A list's row, scrolled to as the user would. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text a view under root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of a view in the latest dialog, while it shows (else null). */
    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView view = dialog.getWindow().getDecorView().findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Whether the server stand-in has answered the endpoint. */
    protected static boolean asked(String appUrl) {
        return server.requests().contains(URI.create(appUrl).getPath());
    }
}
