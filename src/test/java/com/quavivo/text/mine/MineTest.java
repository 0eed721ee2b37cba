package com.quavivo.text.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.uivtl.act.HomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Area 9's screens start from the home page's "my" tab; helpers to get there and read lists. */
abstract class MineTest extends ServerTest {
    static final int MENU_SHARE = 1, MENU_GIFT = 2, MENU_COLLECT = 3, MENU_RECYCLE = 5;

    /** Signs user 1001 in, opens the home page, shows the my tab and taps one of its menu rows. */
    static <T extends Activity> T openMyMenu(int position, Class<T> screen) {
        return startFromMyMenu(position, screen).get();
    }

    /** As openMyMenu, keeping the screen's controller to drive its life cycle. */
    static <T extends Activity> ActivityController<T> startFromMyMenu(int position, Class<T> screen) {
        login("1001");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(R.id.home_tab_my));
        idleUntil(() -> home.findViewById(R.id.my_fucntion_rcy) != null
                && laidOutRow(home.findViewById(R.id.my_fucntion_rcy), position) != null);
        click(laidOutRow(home.findViewById(R.id.my_fucntion_rcy), position).findViewById(R.id.function_layout));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * The row view at a list position once the whole list is laid out, else null: these lists lie
     * below the fold, and the tests wait for a row by asking again until it is there.
     */
    static View laidOutRow(RecyclerView list, int position) {
        return laidOut(list).getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(position);
    }
}
