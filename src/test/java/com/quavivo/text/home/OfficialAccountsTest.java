/*
 * Tests the official account screens against the test server. A game grid leads to a game's
 * account list, and from there to OfficialAccountDetailPortraitActivity. On the detail screen,
 * liking stores a row in the collections table, commenting goes through AccountCommentEdtActivity,
 * and booking opens the order screen. detail opens a detail screen by id and waits until its
 * comment header shows 0 or 2 comments. Tests that call login act as user 1001, and the server's
 * tables are read afterwards to check what was stored.
 */
package com.quavivo.text.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.AccountCommentEdtActivity;
import com.quavivo.text.uivtl.act.OfficialAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.OfficialAccountListActivity;
import com.quavivo.text.uivtl.act.OfficialAccountOrderNaviActivity;
import com.quavivo.text.uivtl.act.OfficialAccountPortraitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Official accounts: the games, a game's accounts, an account's detail; like, comment, book. */
public class OfficialAccountsTest extends HomeTest {

    private static OfficialAccountDetailPortraitActivity detail(long id) {
        Intent intent = new Intent().putExtra("account_id", id);
        OfficialAccountDetailPortraitActivity detail = Robolectric.buildActivity(
                OfficialAccountDetailPortraitActivity.class, intent).setup().get();
        // Waiting for either count lets one helper serve accounts with and without comments; any
        // other count would never satisfy the wait.
        idleUntil(() -> shows(detail, "全部评论（0）") || shows(detail, "全部评论（2）"));
        return detail;
    }

    @Test
    public void browseLikeCommentAndBookAnAccount() {
        login("1001");
        OfficialAccountPortraitActivity games = Robolectric.buildActivity(OfficialAccountPortraitActivity.class).setup().get();
        idleUntil(() -> shows(games, "极速狂飙"));
        tap(games, "星海远征");
        OfficialAccountListActivity list = next(games, OfficialAccountListActivity.class);
        // the featured account heads the list, the game's two others follow
        assertTrue(shows(list, "预约：1人"));
        RecyclerView rows = list.findViewById(R.id.account_list_rcv);
        // Scrolling down brings the other two rows into view. Scrolling back up lets the featured
        // row be tapped.
        rows.scrollBy(0, 3000);
        assertTrue(shows(list, "二区") && shows(list, "三区"));
        rows.scrollBy(0, -3000);
        tap(list, "预约：1人");
        OfficialAccountDetailPortraitActivity detail = next(list, OfficialAccountDetailPortraitActivity.class);
        idleUntil(() -> shows(detail, "全部评论（2）"));
        assertTrue(shows(detail, "星海旅人") && shows(detail, "一区") && shows(detail, "官方平台"));
        // The header must span the list's width inside its padding.
        assertTrue(headerSpans(detail));

        detail.findViewById(R.id.like_btn).performClick();
        idleUntil(() -> detail.findViewById(R.id.like_btn).isSelected());
        assertEquals("收藏成功，请到我的共享查看", ShadowToast.getTextOfLatestToast());
        // Type 1 marks an official account in the collections table.
        assertTrue(collection("1001", 1, "4101") != null);

        detail.findViewById(R.id.write_comment_btn).performClick();
        AccountCommentEdtActivity edit = next(detail, AccountCommentEdtActivity.class);
        ((EditText) edit.findViewById(R.id.commentContentEdt)).setText("想预约这个号");
        edit.findViewById(R.id.confirm_btn).performClick();
        idleUntil(edit::isFinishing);
        assertEquals(detail.getString(R.string.release_success), ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass results between activities, so the editor's result code is
        // handed to the detail screen by hand. The comment count then reloads to 3.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), null);
        idleUntil(() -> shows(detail, "全部评论（3）"));
        JsonObject comment = server.find("account_comments", "comment", "想预约这个号");
        assertEquals("4101", comment.get("accountid").getAsString());
        assertEquals("1001", comment.get("user_id").getAsString());

        tap(detail, "预约");
        OfficialAccountOrderNaviActivity order = next(detail, OfficialAccountOrderNaviActivity.class);
        assertEquals(4101L, order.getIntent().getLongExtra("account_id", 0));
        // The order screen receives the account type, 1 for official.
        assertEquals(1, order.getIntent().getIntExtra("account_type", 0));

        // sharing goes through the share panel; here no QQ client is installed
        detail.findViewById(R.id.share_btn).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        idleUntil(() -> withText(panel.getWindow().getDecorView(), "QQ") != null);
        // Without the QQ client installed, tapping QQ shows a share-failure toast.
        tap(panel.getWindow().getDecorView(), "QQ");
        assertEquals("分享失败，暂未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeAgainRemovesItAndSignedOutNothingIsStored() {
        // Signed out, the like request is still sent, but nothing is stored and the button stays
        // unselected.
        OfficialAccountDetailPortraitActivity signedOut = detail(4104);
        signedOut.findViewById(R.id.like_btn).performClick();
        idleUntil(() -> asked(AppApi.ACCOUNT_ADD_COLLECT));
        assertFalse(signedOut.findViewById(R.id.like_btn).isSelected());
        assertNull(collection("1001", 1, "4104"));

        login("1001");
        OfficialAccountDetailPortraitActivity detail = detail(4104);
        detail.findViewById(R.id.like_btn).performClick();
        idleUntil(() -> detail.findViewById(R.id.like_btn).isSelected());
        // A second tap on a selected like removes the collection row.
        detail.findViewById(R.id.like_btn).performClick();
        idleUntil(() -> !detail.findViewById(R.id.like_btn).isSelected());
        assertNull(collection("1001", 1, "4104"));
    }

    @Test
    public void commentIsCheckedBeforeItIsSent() {
        // The limit is 140 characters. Here account_id is a string, unlike the long the detail
        // screens receive.
        Intent intent = new Intent().putExtra("text_number_limit", 140).putExtra("account_id", "4101")
                .putExtra("add_comment_type", 1).putExtra("type", 1);
        AccountCommentEdtActivity edit = Robolectric.buildActivity(AccountCommentEdtActivity.class, intent).setup().get();
        EditText text = edit.findViewById(R.id.commentContentEdt);
        int comments = server.table("account_comments").size();
        // Whitespace alone counts as empty.
        text.setText("   ");
        edit.findViewById(R.id.confirm_btn).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        // new char[141] holds 141 '\0' chars, and replace turns them into 141 copies of 好, one
        // over the limit.
        text.setText(new String(new char[141]).replace('\0', '好'));
        edit.findViewById(R.id.confirm_btn).performClick();
        assertEquals("字数受限", ShadowToast.getTextOfLatestToast());
        // signed out, the server refuses and the editor stays open with its message
        text.setText("好号");
        edit.findViewById(R.id.confirm_btn).performClick();
        idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // The table size is unchanged, so the refused comment was not stored.
        assertEquals(comments, server.table("account_comments").size());
    }

    @Test
    public void finishedAccountShowsItsWinnerAndCannotBeBooked() {
        login("1001");
        OfficialAccountDetailPortraitActivity detail = detail(4105);
        assertTrue(shows(detail, "已完成") && shows(detail, "玩家二号"));
        tap(detail, "已完成");
        // The finished account's button starts nothing, and the email request is never sent.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        assertFalse(asked(AppApi.GET_EMAIL));
    }

    @Test
    public void unknownAccountClosesTheDetail() {
        OfficialAccountDetailPortraitActivity detail = Robolectric.buildActivity(OfficialAccountDetailPortraitActivity.class,
                new Intent().putExtra("account_id", 9999L)).setup().get();
        // Id 9999 has no account on the server, so the detail screen finishes itself.
        idleUntil(detail::isFinishing);
    }
}
