/*
 * Tests the home tab of HomePageActivity against server data. The first test waits for the
 * official, platform and banner sections to load, then taps each shortcut, card and 查看更多 link.
 * After each tap it checks the Intent that started takes off the queue. The second test removes a
 * server row, then pauses and resumes the activity, to show the feed reloads while the guide
 * dialog appears only once. started must follow each tap, because it fails when no start is
 * queued.
 */
package com.quavivo.text.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.AccountSearchActivity;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.AuvAndPlayerAccountActivity;
import com.quavivo.text.uivtl.act.FindAccountActivity;
import com.quavivo.text.uivtl.act.GiftPortraitActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.OfficialAccountListActivity;
import com.quavivo.text.uivtl.act.OfficialAccountPortraitActivity;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The home tab: banners, shortcuts and the official, platform and player account sections. */
public class HomeFeedTest extends HomeTest {

    @Test
    public void feedShowsEachSectionAndOpensItsScreens() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        RecyclerView official = home.findViewById(R.id.official_share_rcv);
        RecyclerView platform = home.findViewById(R.id.auv_share_rcv);
        ViewPager banners = home.findViewById(R.id.home_banner_pager);
        // The sections load separately, so one wait covers all three.
        idleUntil(() -> count(official) == 3 && count(platform) == 4 && banners.getChildCount() > 0);
        // the first official answer shows the home guide
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // official: each game's featured account; platform: the four newest
        assertEquals(Arrays.asList("星海远征", "剑影江湖", "极速狂飙"), texts(official));
        // Indexes 1 and 7 are positions in the flattened text list of all platform cards.
        assertEquals("二区", texts(platform).get(1));
        assertEquals("守卫一区", texts(platform).get(7));

        tap(home, "找账号");
        assertEquals(FindAccountActivity.class.getName(), started(home).getComponent().getClassName());
        tap(home, "攻略资讯");
        // Two shortcuts open WebViewActivity with a fixed AppApi URL; the others name their
        // screen's class.
        assertEquals(AppApi.INFORM_URL, started(home).getStringExtra(WebViewActivity.URL));
        tap(home, "福利礼包");
        assertEquals(GiftPortraitActivity.class.getName(), started(home).getComponent().getClassName());
        tap(home, "电竞赛事");
        assertEquals(AppApi.DJ_URl, started(home).getStringExtra(WebViewActivity.URL));
        banners.getChildAt(0).performClick();
        // A banner page opens a web page under the banner path of AppApi.BASE.
        assertTrue(started(home).getStringExtra(WebViewActivity.URL).startsWith(AppApi.BASE + "/page/home/banner_"));

        tap(official, "剑影江湖");
        Intent list = started(home);
        assertEquals(OfficialAccountListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("剑影江湖", list.getStringExtra("TITLE"));
        // The official card passes the game's accounts as a serializable list; 剑影江湖 has two.
        assertEquals(2, ((List<?>) list.getSerializableExtra("ACCOUNT_LIST")).size());
        tap(platform, "守卫一区");
        Intent auv = started(home);
        assertEquals(AuvAccountDetailPortraitActivity.class.getName(), auv.getComponent().getClassName());
        assertEquals(4204L, auv.getLongExtra("account_id", 0));

        tap(home.findViewById(R.id.official_share_stv), "查看更多");
        assertEquals(OfficialAccountPortraitActivity.class.getName(), started(home).getComponent().getClassName());
        tap(home.findViewById(R.id.auv_share_stv), "查看更多");
        // The platform link is checked only by content 0. The player link must name
        // AuvAndPlayerAccountActivity with content 1.
        assertEquals(0, started(home).getIntExtra("content", -1));
        tap(home.findViewById(R.id.player_share_stv), "查看更多");
        Intent more = started(home);
        assertEquals(AuvAndPlayerAccountActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("content", -1));
        home.findViewById(R.id.search_iv).performClick();
        assertEquals(AccountSearchActivity.class.getName(), started(home).getComponent().getClassName());

        // players, most viewed first, below the other sections
        RecyclerView players = home.findViewById(R.id.player_share_rcv);
        // Each poll scrolls 500 pixels, so rows further down get bound before the text is looked
        // for.
        idleUntil(() -> {
            players.scrollBy(0, 500);
            return withText(players, "装备：城防图纸") != null;
        });
        // the grid is the list's footer
        List<String> cards = texts(players.getChildAt(players.getChildCount() - 1));
        // Indexes 0, 5, 10 and 15 pick the game name of the footer grid's first four cards, which
        // must follow view order.
        assertEquals(Arrays.asList("剑影江湖", "星海远征", "极速狂飙", "魔域守卫"),
                Arrays.asList(cards.get(0), cards.get(5), cards.get(10), cards.get(15)));
        tap(players, "装备：青锋剑");
        Intent player = started(home);
        assertEquals(PlayerAccountDetailPortraitActivity.class.getName(), player.getComponent().getClassName());
        // Player cards pass release_id, not account_id.
        assertEquals(4302L, player.getLongExtra("release_id", 0));
        // opening a player's account counts one more view
        idleUntil(() -> server.find("player_accounts", "releaseid", "4302").get("browser_count").getAsInt() == 59);
    }

    @Test
    public void everyResumeReloadsTheFeedButTheGuideShowsOnce() {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        RecyclerView official = controller.get().findViewById(R.id.official_share_rcv);
        // The first load must finish here, because the dialog count below includes the guide it
        // shows.
        idleUntil(() -> count(official) == 3);
        // the only official account of 极速狂飙 goes away
        server.table("official_accounts").remove(server.find("official_accounts", "accountid", "4106"));
        // Pausing and resuming reloads the feed. The count falls to 2 because 极速狂飙 no longer has
        // an official account.
        controller.pause().resume();
        idleUntil(() -> count(official) == 2);
        // Only one dialog was ever shown, so the guide did not reappear on resume.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Exactly two requests to the official-share path, one for each load.
        assertEquals(2, server.requests().stream().filter(p -> p.equals(path(AppApi.OFFICIAL_SHARE_ACCOUNT))).count());
    }
}
