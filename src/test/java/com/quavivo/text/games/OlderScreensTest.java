/*
 * Drives the older game screens under Robolectric against the server set up by ServerTest.
 * Activities are built through open, which points the given Intent at the screen class, and
 * fragments through host. Each test then waits with idleUntil for server data to reach the views
 * before it asserts on their texts. A tap that should start another screen is followed by next,
 * which is given the class that tap is expected to start. No state is kept between tests; each one
 * starts from a freshly built screen.
 */
package com.quavivo.text.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.ui.activity.GameOrAccountSearchActivity;
import com.quavivo.text.ui.activity.game.GameDetailsActivity;
import com.quavivo.text.ui.activity.game.GameListActivity;
import com.quavivo.text.ui.dialog.GameDetailDialog;
import com.quavivo.text.ui.fragment.game.GameFragment;
import com.quavivo.text.ui.fragment.game.HotGameFragment;
import com.quavivo.text.uivtl.act.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The older game screens, each opened as its caller (or, for those nothing opens, its host) would. */
public class OlderScreensTest extends ServerTest {

    /**
     * setClass replaces any component already on the Intent, so callers pass only extras. setup
     * takes the activity through create, start and resume before get returns it.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void hotGamesShowThreeAndOpenTheOldSearch() {
        FragmentActivity host = host(new HotGameFragment());
        RecyclerView hot = host.findViewById(R.id.recommRecyclerView);
        // three random games replace the three empty places
        idleUntil(() -> hot.getChildCount() == 3 && hot.getChildAt(2).findViewById(R.id.tv_game_name) != null
                && ((TextView) hot.getChildAt(2).findViewById(R.id.tv_game_name)).length() > 0);
        // The check counts /game/list requests in server.requests. The first load already sent
        // one, so a count of 2 shows the refresh tap asked again.
        host.findViewById(R.id.refreshGameTxtV).performClick();
        idleUntil(() -> server.requests().stream().filter(p -> p.endsWith("/game/list")).count() == 2);

        // Runs every task still pending on the main looper, so nothing queued by the refresh runs
        // after the search tap.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.searchImg).performClick();
        GameOrAccountSearchActivity search = next(host, GameOrAccountSearchActivity.class);
        // The hot-games search icon must open the old search with CATALOG set to "game".
        assertEquals("game", search.getIntent().getStringExtra(GameOrAccountSearchActivity.CATALOG));
        type(search, R.id.et_search, "星");
        search.findViewById(R.id.searchTxtV).performClick();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // The keyword matches exactly two games in the server data, and both are named in the next
        // assertion.
        idleUntil(() -> results.getAdapter().getItemCount() == 2);
        assertTrue(texts(results).containsAll(Arrays.asList("星辰战纪", "星海远征")));
    }

    @Test
    public void oldSearchListsATypeAndRefusesAnEmptyKeyword() {
        // Opened directly, with the same CATALOG extra the hot-games fragment sends.
        GameOrAccountSearchActivity search = open(GameOrAccountSearchActivity.class,
                new Intent().putExtra(GameOrAccountSearchActivity.CATALOG, "game"));
        View types = search.findViewById(R.id.game_type_flowlayout);
        // The wait is on one type tag only; the recommendation layout on the next line is checked
        // without waiting, on the assumption that both have loaded by then.
        idleUntil(() -> withText(types, "格斗") != null);
        assertTrue(withText(search.findViewById(R.id.rec_flowlayout), "武侠") != null);
        withText(types, "格斗").performClick();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        idleUntil(() -> withText(results, "拳皇对决") != null);
        // Choosing a type puts its name in the banner and filters the results, so a game of
        // another type must be absent.
        assertEquals("格斗", text(search, R.id.banner_type_tv));
        assertFalse(texts(results).contains("星辰战纪"));

        // back to the search page, where an empty keyword is not searched
        shadowOf(Looper.getMainLooper()).idle();
        // Back stays within the same activity, so the views looked up earlier are reused.
        search.findViewById(R.id.backImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.searchTxtV).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The result area stays GONE when the keyword is blank.
        assertEquals(View.GONE, search.findViewById(R.id.ll_searchResult).getVisibility());
    }

    @Test
    public void oldGamePageListsGamesByCategory() {
        GameFragment page = new GameFragment();
        host(page);
        // The assertions assume the child fragments are in a fixed order: index 0 lists online
        // games and index 1 single-player games.
        idleUntil(() -> page.getChildFragmentManager().getFragments().size() == 2);
        View online = page.getChildFragmentManager().getFragments().get(0).getView();
        View single = page.getChildFragmentManager().getFragments().get(1).getView();
        // Each child page fills from the server on its own, so the wait needs a known game on both
        // pages.
        idleUntil(() -> withText(online, "星辰战纪") != null && withText(single, "疾风赛车") != null);
        assertFalse(texts(online).contains("疾风赛车"));
        assertTrue(texts(single).contains("拳皇对决"));
        assertFalse(texts(single).contains("星辰战纪"));
    }

    @Test
    public void gameDetailDialogShowsTheGameAndItsRechargeNeedsALogin() {
        // A plain FragmentActivity is enough as host, because the dialog is built directly.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The returned object is not kept. The shown dialog is fetched back through ShadowDialog.
        new GameDetailDialog(host, "101");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searching from the root view covers the whole dialog layout in one text search.
        View root = dialog.findViewById(R.id.tv_game_name).getRootView();
        idleUntil(() -> withText(root, "星辰战纪") != null);
        // Each label joins a fixed prefix with one field of game 101, for example the download
        // count 125800.
        assertTrue(texts(root).containsAll(Arrays.asList("下载 : 125800 次", "大小 : 86.5M", "版本 : 1.3.0", "类型 : 中文")));
        // This test never calls login, so tapping recharge must lead to LoginActivity.
        dialog.findViewById(R.id.llt_recharge).performClick();
        next(host, LoginActivity.class);
    }

    @Test
    public void gameListShowsTheGamesOfAType() {
        // TITLE sets the header text, and TYPE is the type id whose games are listed.
        GameListActivity list = open(GameListActivity.class,
                new Intent().putExtra(GameListActivity.TITLE, "角色").putExtra(GameListActivity.TYPE, "1"));
        RecyclerView games = list.findViewById(R.id.recyclerView);
        // Type 1 has four games on the server; three of them are named in the assertion below.
        idleUntil(() -> games.getAdapter().getItemCount() == 4);
        assertEquals("角色", text(list, R.id.tv_titleName));
        List<String> shown = texts(games);
        assertTrue(shown.containsAll(Arrays.asList("星辰战纪", "武林群侠传", "三国志略")));
    }

    @Test
    public void oldGameDetailShowsTheGameWithItsRating() {
        // GAME_ID is passed as a long value.
        GameDetailsActivity detail = open(GameDetailsActivity.class, new Intent().putExtra(GameDetailsActivity.GAME_ID, 101L));
        TextView stars = detail.findViewById(R.id.stars_tv);
        // The wait ends once the rating reads "4.0". The remaining header texts are then checked
        // without any further waiting.
        idleUntil(() -> "4.0".equals(stars.getText().toString()));
        assertEquals("星辰战纪", text(detail, R.id.title_tv));
        assertEquals("125800次下载", text(detail, R.id.download_count_tv));
        assertEquals("下载", text(detail, R.id.download_game_detail_btn));
        // The detail pager must hold five pages.
        assertEquals(5, ((ViewPager) detail.findViewById(R.id.fragments_pager)).getAdapter().getCount());
    }
}
