/*
 * Checks a game's detail screen and its five tabs against the server's tables. The tests cover the
 * header and info, the 共享 list capped at five with a 查看更多 page, the hiding of withdrawn player
 * shares, claiming a gift, and writing comments. open builds the activity for a game id and keeps
 * it in the detail field, which tab and writeComment read, so open must run first in each test.
 * Some tests change server rows before opening, and one reopens the page after such a change to
 * see the new state. writeComment opens the comment editor, sets 4 stars by touch and types the
 * text.
 */
package com.quavivo.text.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.ui.activity.ShowPicVPActivity;
import com.quavivo.text.ui.activity.account.AccountCommentEdtActivity;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.uivtl.act.GameMoreAccountActivity;
import com.quavivo.text.view.StarBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** A game's detail screen (as GameDetailPortraitActivity.start opens it) and its tabs. */
public class GameDetailTest extends ServerTest {

    /**
     * Set by open and read by tab, writeComment and the tests. A second open replaces it with a
     * fresh activity.
     */
    private GameDetailPortraitActivity detail;

    private View open(long gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailPortraitActivity.class)
                .putExtra(GameDetailPortraitActivity.GAME_ID, gameId);
        detail = Robolectric.buildActivity(GameDetailPortraitActivity.class, intent).setup().get();
        return detail.findViewById(R.id.root_layout);
    }

    /** Selects a tab by its title and returns the page. */
    private View tab(String title) {
        // A tab's page index is its position in this title list; for example 评价 gives 3. An
        // unlisted title gives -1.
        return page((ViewPager) detail.findViewById(R.id.main_vp_container),
                Arrays.asList("详情", "共享", "礼包", "评价", "资讯").indexOf(title));
    }

    @Test
    public void detailShowsTheGameWithItsInfoAndComments() {
        View root = open(101);
        // Both the rating 4.0 and a commenter's name are waited for before all of the screen's
        // texts are read.
        idleUntil(() -> withText(root, "4.0") != null && withText(root, "武林群侠传") != null);
        List<String> shown = texts(root);
        assertTrue(shown.containsAll(Arrays.asList("星辰战纪", "125800次下载", "大小86.5M", "角色", "策略")));
        View info = tab("详情");
        assertTrue(texts(info).contains("一款以星际为背景的角色扮演策略游戏，组建舰队，探索星系，与好友并肩作战。"));
        View comments = tab("评价");
        // The count in 全部评论 follows the game's stored comments: 3 here, and 1 becoming 2 in the
        // writing test.
        idleUntil(() -> withText(comments, "全部评论（3）") != null);
        // newest first
        assertTrue(texts(comments).containsAll(Arrays.asList("3人评分", "玩家二号", "还行吧。")));

        RecyclerView shots = info.findViewById(R.id.preview_image_rcv);
        // The preview list binds its two screenshots asynchronously. The second is clicked to
        // check that the viewer opens at its position.
        idleUntil(() -> shots.getChildCount() == 2);
        shots.getChildAt(1).performClick();
        ShowPicVPActivity pic = next(detail, ShowPicVPActivity.class);
        // The index reads position/total counted from 1, so the second of two shots is 2/2.
        assertEquals("2/2", text(pic, R.id.show_pic_index_tv));
    }

    @Test
    public void accountsTabShowsFiveSharesAndMoreShowsThemAll() {
        // Adds six copies of account 4201 to game 101, with ids 91 to 96 and servers 1区 to 6区.
        // deepCopy keeps the original row unchanged.
        for (int i = 1; i <= 6; i++) {
            JsonObject account = server.find("platform_accounts", "accountid", "4201").deepCopy();
            account.addProperty("accountid", "9" + i);
            account.addProperty("gameid", "101");
            account.addProperty("gameservice", i + "区");
            server.table("platform_accounts").add(account);
        }
        open(101);
        View accounts = tab("共享");
        // With six shares, 5区 showing and 6区 missing shows the cap of five, while the more page
        // below lists all 6.
        idleUntil(() -> withText(accounts, "5区") != null);
        assertFalse(texts(accounts).contains("6区"));

        withText(accounts, "查看更多").performClick();
        GameMoreAccountActivity more = next(detail, GameMoreAccountActivity.class);
        RecyclerView list = more.findViewById(R.id.official_game_rcv);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /**
     * The 2000dp-tall screen gives the 共享 page room to lay out more rows, so the dates looked for
     * here can be found on screen.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void accountsTabDatesPlayerSharesAndLeavesOutWithdrawnOnes() {
        open(401);
        View accounts = tab("共享");
        idleUntil(() -> withText(accounts, "2026-12-01") != null);

        // withdrawn by its owner, as CANCEL_MY_RELEASED_ACCOUNT stores it
        server.find("player_accounts", "releaseid", "4301").addProperty("recycle", 3);
        // A fresh page is opened so the list is fetched again after the row change.
        open(401);
        View again = tab("共享");
        // Waiting for the other share's date and time shows the reloaded list is in place before
        // the withdrawn share is checked as gone.
        idleUntil(() -> withText(again, "2026-12-10 10:00") != null);
        assertNull(withText(again, "2026-12-01"));
    }

    @Test
    public void giftTabClaimsAGift() {
        login("1001");
        open(105);
        View gifts = tab("礼包");
        idleUntil(() -> withText(gifts, "[神枪手]精英礼包") != null);
        View row = withText(gifts, "[神枪手]精英礼包");
        while (row.findViewById(R.id.receive_btn) == null) row = (View) row.getParent();
        TextView claim = row.findViewById(R.id.receive_btn);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        idleUntil(() -> "已领取".equals(claim.getText().toString()));
        // Claiming writes a gift_codes row for gift 207, owned by the signed-in user 1001.
        assertNotNull(server.find("gift_codes", "giftid", "207"));
        assertEquals("1001", server.find("gift_codes", "giftid", "207").get("user_id").getAsString());
    }

    @Test
    public void writtenCommentIsStoredAndListed() {
        login("1001");
        open(103);
        View comments = tab("评价");
        idleUntil(() -> withText(comments, "全部评论（1）") != null);
        AccountCommentEdtActivity edit = writeComment("剧情不错，打击感很好");
        edit.findViewById(R.id.confirm_btn).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.find("game_comments", "commentContent", "剧情不错，打击感很好");
        assertEquals("103", stored.get("gameid").getAsString());
        assertEquals("4", stored.get("starNumber").getAsString());

        // back on the detail page, which reloads the comments
        shadowOf(detail).receiveResult(shadowOf(detail).peekNextStartedActivityForResult().intent, 0, null);
        idleUntil(() -> withText(comments, "全部评论（2）") != null);
        assertTrue(texts(comments).contains("剧情不错，打击感很好"));
    }

    @Test
    public void commentNeedsStarsAndASignedInUser() {
        open(103);
        tab("评价");
        AccountCommentEdtActivity edit = writeComment("还行");
        ((StarBar) edit.findViewById(R.id.starBar)).setStarMark(0);
        edit.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请选择评星", ShadowToast.getTextOfLatestToast());

        ((StarBar) edit.findViewById(R.id.starBar)).setStarMark(3);
        edit.findViewById(R.id.confirm_btn).performClick();
        // With 3 stars but no sign-in, the submit is refused with 请先登录 and the editor stays open.
        awaitToast("请先登录");
        assertFalse(edit.isFinishing());
    }

    @Test
    public void unknownGameShowsNothingAndTakesNoComment() {
        login("1001");
        View root = open(999);
        // The page asks /game/detail twice for this id. Waiting for the second request means both
        // were sent before the empty fields are checked.
        idleUntil(() -> server.requests().stream().filter(p -> p.endsWith("/game/detail")).count() == 2);
        // With no game found, the name stays empty and the star area is hidden.
        assertEquals("", text(detail, R.id.game_name_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.star_rank_area_rl).getVisibility());

        tab("评价");
        AccountCommentEdtActivity edit = writeComment("找不到这个游戏");
        edit.findViewById(R.id.confirm_btn).performClick();
        // For game 999 the comment is refused with 游戏不存在, and the editor stays open.
        awaitToast("游戏不存在");
        assertFalse(edit.isFinishing());
    }

    /** The write button of the comment tab, then 4 stars and the text. */
    private AccountCommentEdtActivity writeComment(String text) {
        detail.findViewById(R.id.write_comment_iv).performClick();
        AccountCommentEdtActivity edit = next(detail, AccountCommentEdtActivity.class);
        StarBar stars = edit.findViewById(R.id.starBar);
        // An ACTION_UP at 70% of the bar's width sets the stars, which the writing test shows as
        // starNumber 4. Tests that need another count call setStarMark afterwards.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        type(edit, R.id.commentContentEdt, text);
        return edit;
    }
}
