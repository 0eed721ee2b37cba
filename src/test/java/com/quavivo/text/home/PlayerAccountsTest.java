/*
 * Drives the player-account screens under Robolectric as a signed-in user and checks both what
 * they show and what the test server's tables hold afterwards. The first test goes from the share
 * fragment's sorted list to a hot game's accounts and then to one account's detail page. There it
 * toggles the like twice and opens the exchange chat. The second test opens the detail page of an
 * account the user released and checks the comment heading, the comment's read flag and the
 * refused purchase. Server rows are read through the static server, directly or through views.
 */
package com.quavivo.text.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.ui.activity.AccountChatMsgActivity;
import com.quavivo.text.uivtl.act.AuvAndPlayerAccountActivity;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.PlayerHotAccountActivity;
import com.quavivo.text.uivtl.fragment.PlayerAccountShareFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Player accounts: the list and its sort, a hot game's accounts, an account's detail and a deal. */
public class PlayerAccountsTest extends HomeTest {

    /**
     * Reads browser_count from the player_accounts row whose releaseid matches. The detail test
     * reads it inside its wait condition, so the count is checked again on each poll until it
     * reaches 59.
     */
    private static int views(String releaseId) {
        return server.find("player_accounts", "releaseid", releaseId).get("browser_count").getAsInt();
    }

    /** The equipment line of the first account under the sort label. */
    private static String firstAccount(View page, String sort) {
        List<String> texts = texts(page);
        int at = texts.indexOf(sort);
        // Takes the text two places after the sort label in the page's text list, which the tests
        // treat as the first account's equipment line. A missing label (indexOf gives -1) or a
        // label too near the end gives null, so a wait condition comparing against it stays false
        // instead of throwing.
        return at < 0 || at + 2 >= texts.size() ? null : texts.get(at + 2);
    }

    @Test
    public void browseSortAndAskForAnAccount() {
        login("1001");
        // The extra content=1 is set before setup; the test then looks up the
        // PlayerAccountShareFragment page inside this activity.
        AuvAndPlayerAccountActivity share = Robolectric.buildActivity(AuvAndPlayerAccountActivity.class,
                new Intent().putExtra("content", 1)).setup().get();
        View players = page(share, PlayerAccountShareFragment.class);
        // Waits for the first account line to appear before any order is checked.
        idleUntil(() -> withText(players, "装备：城防图纸") != null);
        // newest first; a tap on the sort shows the most viewed first
        assertEquals("装备：城防图纸", firstAccount(players, "最新"));
        // Tapping 最新 switches the sort and the label then reads 最热, so the next check looks up the
        // first account under the new label.
        tap(players, "最新");
        idleUntil(() -> "装备：青锋剑".equals(firstAccount(players, "最热")));

        // The icon to click is a sibling of the game's name, so it is found through the parent of
        // the row text that matched.
        View game = withText(players.findViewById(R.id.hot_account_rcv), "剑影江湖");
        ((View) game.getParent()).findViewById(R.id.game_icon_riv).performClick();
        PlayerHotAccountActivity hot = next(share, PlayerHotAccountActivity.class);
        tap(hot, "装备：青锋剑");
        PlayerAccountDetailPortraitActivity detail = next(hot, PlayerAccountDetailPortraitActivity.class);
        // The detail text and the server's view count are waited for together, since each can
        // settle at a different moment.
        idleUntil(() -> shows(detail, "选项1:星海远征同等级账号") && views("4302") == 59);
        assertTrue(shows(detail, "白虎服") && shows(detail, "安卓专服"));

        // 1001 has collected it before (mine.json): shown liked, a tap takes the like back, another gives it again
        assertTrue(detail.findViewById(R.id.like_btn).isSelected());
        // Each click is followed by a wait on the selected state before the collection row is
        // checked, so the server lookup only runs after the page has reacted.
        detail.findViewById(R.id.like_btn).performClick();
        idleUntil(() -> !detail.findViewById(R.id.like_btn).isSelected());
        assertNull(collection("1001", 3, "4302"));
        detail.findViewById(R.id.like_btn).performClick();
        idleUntil(() -> detail.findViewById(R.id.like_btn).isSelected());
        assertNotNull(collection("1001", 3, "4302"));

        // this one is offered for an exchange only
        tap(detail, "换号");
        // The chat screen gets the account id and the releasing user's id as intent extras, which
        // the next two asserts pin down.
        AccountChatMsgActivity chat = next(detail, AccountChatMsgActivity.class);
        assertEquals("4302", chat.getIntent().getStringExtra("id"));
        assertEquals("1002", chat.getIntent().getStringExtra("releaseUserId"));
    }

    @Test
    public void ownerReadsTheCommentsButCannotDealWithHimself() {
        login("1001");
        PlayerAccountDetailPortraitActivity detail = Robolectric.buildActivity(PlayerAccountDetailPortraitActivity.class,
                new Intent().putExtra("release_id", 4301L)).setup().get();
        // The single-comment heading only appears once the page has loaded, so the checks below
        // wait for it.
        idleUntil(() -> shows(detail, "全部评论（1）"));
        assertTrue(headerSpans(detail));
        // Opening the detail page as the account's owner is expected to leave the comment row's
        // read flag at 1 on the server.
        JsonObject comment = server.find("account_comments", "accountid", "4301");
        assertEquals(1, comment.get("read").getAsInt());
        tap(detail, "购买");
        // The tap on 购买 is answered with a toast refusing to book one's own account.
        awaitToast("不能预约自己发布的账号");
    }
}
