/*
 * Exercises the home page's games tab: the discover view with its banners and tag sections, the
 * rank list ordered by downloads, and the classify list of game types. openGameTab builds the home
 * activity into the home field, switches to the games tab and returns its fragment container. The
 * tests look views up under that container and start the next screens from home. Each test then
 * follows a link to a further screen and checks what it lists.
 */
package com.quavivo.text.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.adapter.BannerPagerAdapter;
import com.quavivo.text.uivtl.act.GameClassifyDetailActivity;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.MoreGameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The games tab of the home page: discover sections, the rank list and the classify pages. */
public class GameTabTest extends ServerTest {

    /**
     * Set by openGameTab. Tests click its views and expect the next screens to start from it.
     */
    private HomePageActivity home;

    private View openGameTab() {
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.home_tab_game).performClick();
        // The tab's content exists only after the click, and game_comm_vp appearing shows the
        // discover view is in place.
        idleUntil(() -> home.findViewById(R.id.game_comm_vp) != null);
        return home.findViewById(R.id.home_fragment_layout);
    }

    @Test
    public void discoverShowsTagSectionsAndMoreOpensAllGamesOfTheTag() {
        View tab = openGameTab();
        // Texts are read only once the 热血对战 section shows.
        idleUntil(() -> withText(tab, "热血对战") != null);
        List<String> shown = texts(tab);
        assertTrue(shown.containsAll(Arrays.asList("热门推荐", "休闲时光", "星辰战纪", "消消乐园", "拳皇对决")));
        BannerPagerAdapter banners = (BannerPagerAdapter) ((ViewPager) home.findViewById(R.id.game_comm_vp)
                .findViewById(R.id.home_banner_pager)).getAdapter();
        // The banner data is waited for separately from the sections, and 3 banners are expected.
        idleUntil(() -> banners.getDataCount() == 3);
        // a tag without games gets no section
        assertFalse(shown.contains("即将上线"));
        // only the tag with more than 4 games offers "更多"
        assertEquals(1, Collections.frequency(shown, "更多"));

        withText(tab, "更多").performClick();
        MoreGameActivity more = next(home, MoreGameActivity.class);
        RecyclerView list = more.findViewById(R.id.more_game_rv);
        // The 更多 page lists all 5 games of 热门推荐, the tag whose count above 4 earned it the link.
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("热门推荐", text(more, R.id.title_tv));
        assertTrue(texts(list).containsAll(Arrays.asList("星辰战纪", "武林群侠传", "神枪手")));
    }

    @Test
    public void rankListsGamesByDownloadsAndOpensTheDetail() {
        View tab = openGameTab();
        home.findViewById(R.id.rank_layout).performClick();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // More than 3 bound child rows are needed before the three games below can be compared.
        idleUntil(() -> list.getChildCount() > 3);
        List<String> shown = texts(list);
        // Rank order by downloads puts 武林群侠传 before 神枪手, and 神枪手 before 星辰战纪.
        assertTrue(shown.indexOf("武林群侠传") < shown.indexOf("神枪手"));
        assertTrue(shown.indexOf("神枪手") < shown.indexOf("星辰战纪"));

        list.getChildAt(1).performClick();
        GameDetailPortraitActivity detail = next(home, GameDetailPortraitActivity.class);
        // Child 1 must open game 105, the game the download test shows as 神枪手.
        assertEquals(105L, detail.mGameID);
    }

    @Test
    public void classifyOpensTheGamesOfAType() {
        View tab = openGameTab();
        home.findViewById(R.id.classify_layout).performClick();
        RecyclerView types = tab.findViewById(R.id.classify_rv);
        idleUntil(() -> withText(types, "格斗") != null);
        // The classify list holds 7 types, and 格斗 is clicked to open its games.
        assertEquals(7, types.getAdapter().getItemCount());

        withText(types, "格斗").performClick();
        GameClassifyDetailActivity detail = next(home, GameClassifyDetailActivity.class);
        assertEquals("格斗", text(detail, R.id.title_tv));
        RecyclerView games = detail.findViewById(R.id.game_classify_rv);
        idleUntil(() -> withText(games, "拳皇对决") != null);
        List<String> shown = texts(games);
        assertTrue(shown.contains("武林群侠传"));
        // The 格斗 list holds 武林群侠传 but not 星辰战纪, so the page shows only games of that type.
        assertFalse(shown.contains("星辰战纪"));
    }
}
