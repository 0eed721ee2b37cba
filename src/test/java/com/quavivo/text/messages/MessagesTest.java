package com.quavivo.text.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.uivtl.act.HomePageActivity;

import org.robolectric.Robolectric;

/** The messages tab and the screens it opens, from the home page the app starts on. */
abstract class MessagesTest extends ServerTest {
    HomePageActivity home;

    /** Signs user 1001 in, opens the messages tab and, once the row's dot is up, taps the row. */
    <T extends Activity> T openFromTab(int dot, int rowId, Class<T> screen) {
        login("1001");
        home = openMessagesTab();
        idleUntil(() -> shown(home, dot));
        home.findViewById(rowId).performClick();
        return next(home, screen);
    }

    /** The home page with its messages tab chosen and its first answers shown. */
    static HomePageActivity openMessagesTab() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.home_tab_message).performClick();
        idleUntil(() -> home.findViewById(R.id.mail_title_tv) != null
                && !text(home, R.id.mail_title_tv).isEmpty());
        return home;
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Checks that the screen closed with RESULT_OK and hands that result to the home page. */
    static void returnTo(HomePageActivity home, Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(home).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
    }
}
