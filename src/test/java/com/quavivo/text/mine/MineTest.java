package com.quavivo.text.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
                && row(home.findViewById(R.id.my_fucntion_rcy), position) != null);
        click(row(home.findViewById(R.id.my_fucntion_rcy), position).findViewById(R.id.function_layout));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife re-enables clicks so). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at a list position, once laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(position);
    }

    /** The view of the fragment of that class that an activity (e.g. a pager) holds. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    static String text(View row, int id) {
        View v = row.findViewById(id);
        assertNotNull(v);
        return ((TextView) v).getText().toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
