package com.quavivo.text.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.uivtl.act.HomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The item view of a list row, scrolled into place. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Checks that the screen closed with RESULT_OK and hands that result to the home page. */
    static void returnTo(HomePageActivity home, Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(home).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
    }

    /** The path of an app URL, as the server stand-in logs it. */
    static String path(String url) {
        return java.net.URI.create(url).getPath();
    }

    /** The text of the reward dialog (AccountDescriptionDlg), once it is shown (a first-run guide may lie over it). */
    static String dialogText() {
        idleUntil(() -> rewardDialog() != null);
        return ((TextView) rewardDialog().findViewById(R.id.contentTxtV)).getText().toString();
    }

    private static Dialog rewardDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.contentTxtV) != null) return dialog;
        }
        return null;
    }
}
