/*
 * Checks the activities list reached from the messages tab against the test server's
 * activity_reads table, both signed in and signed out. Signed in, the list shows three rows and
 * the table grows to three rows. A row opens its web page, and the tab's dot clears once the
 * screen returns RESULT_OK. Signed out, the list still shows and the read call is made, but the
 * table stays at two rows.
 */
package com.quavivo.text.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.ActiveActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.uivtl.act.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The activities list, from the messages tab, and the activity pages it opens. */
public class ActiveTest extends MessagesTest {

    /**
     * Title text of a list row, read from its title_tv.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void activitiesAreListedSeenAndOpenTheirPage() {
        ActiveActivity active = openFromTab(R.id.activity_dot_view, R.id.activity_ll, ActiveActivity.class);
        RecyclerView list = active.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("周末双倍经验", title(list, 0));
        assertEquals("新服开启 登录送好礼", title(list, 2));
        // activity_reads reaching three rows is the evidence that opening the list marked the
        // activities seen.
        idleUntil(() -> server.table("activity_reads").size() == 3);

        row(list, 0).findViewById(R.id.active_layout).performClick();
        WebViewActivity page = next(active, WebViewActivity.class);
        // The web page's title bar carries the fixed title 活动 rather than the row's title.
        assertEquals("活动", text(page, R.id.tv_titleName));
        assertEquals("http://sdk.app.example/page/active_3.html?auv_id=",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Going back must finish the list with RESULT_OK; returnTo hands that result to the home
        // page, and only after that is the dot expected to vanish.
        active.findViewById(R.id.back_iv).performClick();
        returnTo(home, active);
        idleUntil(() -> !shown(home, R.id.activity_dot_view));
    }

    @Test
    public void signedOutTheListShowsButNothingIsMarkedSeen() {
        // No login call here, so the home page starts signed out and tapping the messages tab
        // starts the login screen.
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.home_tab_message).performClick();
        next(home, LoginActivity.class);
        // The login screen's start is cleared from the queue so the later peek only sees what the
        // row tap starts.
        shadowOf(home).clearNextStartedActivities();
        // the rows answer taps once the mail answer (here a refusal) has come
        idleUntil(() -> home.findViewById(R.id.activity_ll).performClick()
                && shadowOf(home).peekNextStartedActivity() != null);
        ActiveActivity active = next(home, ActiveActivity.class);
        RecyclerView list = active.findViewById(R.id.recyclerView);
        // asked(ACTIVITY_READ) shows the read call was made. The table still holding 2 rows,
        // against 3 in the signed-in test, shows that nothing was marked seen.
        idleUntil(() -> list.getAdapter().getItemCount() == 3
                && asked(AppApi.ACTIVITY_READ));
        assertEquals(2, server.table("activity_reads").size());
    }
}
