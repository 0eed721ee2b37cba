package com.quavivo.text.wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.HomePageActivity;

import org.robolectric.Robolectric;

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
}
