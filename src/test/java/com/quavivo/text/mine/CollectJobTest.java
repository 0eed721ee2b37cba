/*
 * Drives the collections screen against the test server. One test opens the accounts page from the
 * my menu and checks the three per-kind counters. It then taps the collect icon on a row of the
 * default kind and on a row of the player kind, leaves the screen, and checks the server's
 * collections table. The other test opens the articles tab and checks the URL the web view loaded,
 * which carries the signed-in user's id.
 */
package com.quavivo.text.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.MyCollectActivity;
import com.quavivo.text.uivtl.fragment.MyAccountCollectFragment;
import com.quavivo.text.uivtl.fragment.WebViewFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Collections: the accounts I collected, by kind, un-collected when I leave; and the collected articles page. */
public class CollectJobTest extends MineTest {

    @Test
    public void collectedAccountsAreListedAndUncollectedOnLeaving() {
        // The controller is kept, not just the activity, because the server is only checked after
        // the screen is paused and stopped below.
        ActivityController<MyCollectActivity> controller = startFromMyMenu(MENU_COLLECT, MyCollectActivity.class);
        View accounts = page(controller.get(), MyAccountCollectFragment.class);
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // laidOutRow gives null until the list is laid out, so the wait needs both the row count
        // and a real first row before the icon can be tapped.
        idleUntil(() -> count(list) == 2 && laidOutRow(list, 0) != null);
        assertEquals("2", text(accounts, R.id.official_acc_count_tv));
        assertEquals("2", text(accounts, R.id.platform_acc_count_tv));
        assertEquals("2", text(accounts, R.id.player_acc_count_tv));
        click(laidOutRow(list, 0).findViewById(R.id.collectImgv));
        click(accounts.findViewById(R.id.player_acc_layout));
        // After switching to the player kind, the same RecyclerView is refilled, so the wait also
        // requires row 1 and its collect icon to exist.
        idleUntil(() -> count(list) == 2 && laidOutRow(list, 1) != null && laidOutRow(list, 1).findViewById(R.id.collectImgv) != null);
        click(laidOutRow(list, 1).findViewById(R.id.collectImgv));

        click(controller.get().findViewById(R.id.back_iv));
        controller.pause().stop();
        // The wait polls until row 9005 is gone. Then 9001, the other toggled row, must also be
        // gone, with four rows left in the table.
        idleUntil(() -> server.find("collections", "colid", "9005") == null);
        assertNull(server.find("collections", "colid", "9001"));
        assertEquals(4, server.table("collections").size());
    }

    @Test
    public void articlesTabOpensTheCollectedArticlesPage() {
        MyCollectActivity collect = openMyMenu(MENU_COLLECT, MyCollectActivity.class);
        click(collect.findViewById(R.id.inform_layout));
        WebView web = page(collect, WebViewFragment.class).findViewById(R.id.webView);
        // The expected URL is the collect-inform address with auv_id set to 1001, the user that
        // openMyMenu signs in.
        assertEquals(AppApi.COLLECT_INFORM_URL + "?auv_id=1001", shadowOf(web).getLastLoadedUrl());
    }
}
