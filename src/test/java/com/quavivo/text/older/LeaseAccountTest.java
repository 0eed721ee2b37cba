/*
 * Exercises the hourly rental screens under Robolectric against the test server's rentals, users
 * and account_comments tables. openAccounts logs a user in, starts the rental list, and keeps the
 * activity and its RecyclerView in fields. rentDialog and askToComment use those fields, so
 * openAccounts must run before them. Rents go through the dialog each row's state button opens.
 * The tests check the hours and price it shows, the toast, and the rental row and wd balance
 * stored afterwards. The other tests cover search by game and server, the detail page's comments
 * and rating, and who may comment.
 */
package com.quavivo.text.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.ui.activity.account.AccountCommentEdtActivity;
import com.quavivo.text.ui.activity.account.AccountLeaseDetailActivity;
import com.quavivo.text.ui.activity.account.AccountShareActivity;
import com.quavivo.text.ui.activity.account.SearchLeaseAcccountActivity;
import com.quavivo.text.view.StarBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.lang.reflect.Field;

/**
 * Renting accounts by the hour (AccountShareActivity and the screens it opens): the list, the rent
 * dialog, search by game and server, the account's page with its comments, and my small accounts.
 * A tall screen lays the whole comment list and my accounts out.
 */
@Config(qualifiers = "h1200dp")
public class LeaseAccountTest extends ServerTest {

    /**
     * Both fields are set by openAccounts, and a later login within a test keeps using the list
     * already open.
     */
    private AccountShareActivity accounts;
    private RecyclerView list;

    /** The accounts for rent, newest first: 4205, 4204, 4203, 4202, 4201. */
    private void openAccounts(String user) {
        login(user);
        accounts = Robolectric.buildActivity(AccountShareActivity.class).setup().get();
        list = accounts.findViewById(R.id.recyclerView);
        // Reaching row 4, the fifth and last account, before returning means tests can read any
        // row.
        row(list, 4);
    }

    private Dialog rentDialog(int position) {
        row(list, position).findViewById(R.id.stateBtn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the first rental of that user for that account id, or null when there is none.
     */
    private JsonObject rental(String user, String account) {
        return server.rows("rentals", "user_id", user).stream()
                .filter(r -> account.equals(r.get("accountid").getAsString())).findFirst().orElse(null);
    }

    @Test
    public void rentsAnAccountByTheHourAndFindsItAmongMySmallAccounts() {
        openAccounts("1001");
        assertEquals(5, count(list));
        assertEquals("星海远征", text(row(list, 4), R.id.gameNameTxtV));
        assertEquals("10 V豆/h", text(row(list, 4), R.id.stateBtn));
        assertEquals("魔域守卫", text(row(list, 1), R.id.gameNameTxtV));

        // 4201 costs 10 an hour. The dialog starts at 2 hours, and one tap on the add button makes
        // 3, so 30 is due.
        Dialog dialog = rentDialog(4);
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.tv_rent_time));
        dialog.findViewById(R.id.im_add_rent_time).performClick();
        assertEquals("30", text(dialog.getWindow().getDecorView(), R.id.need_payVd));
        dialog.findViewById(R.id.confirmRentAccout).performClick();
        awaitToast("领取成功");
        assertFalse(dialog.isShowing());
        // The stored rental holds 3 hours, and 1001's wd balance reads 470 once the 30 is charged.
        assertEquals(3, rental("1001", "4201").get("hours").getAsInt());
        assertEquals(470, server.find("users", "id", "1001").get("wd").getAsInt());

        // 我的账号 → 我的小号 lists the rented accounts, the new one among them
        row(accounts.findViewById(R.id.accountFuncRV), 1).performClick();
        idleUntil(() -> accounts.findViewById(R.id.vp_game) != null);
        // The list is searched inside vp_game because the rental list uses the same recyclerView
        // id, and a search from the activity would find that list first.
        RecyclerView mine = accounts.findViewById(R.id.vp_game).findViewById(R.id.recyclerView);
        row(mine, 2);
        assertEquals(3, count(mine));
        assertEquals("星际猎手", text(row(mine, 2), R.id.accountNameTxtV));
    }

    @Test
    public void rentingWithTooFewVBeansIsRefused() {
        openAccounts("1002");
        // 4202 at 15 V豆 an hour, two hours, with 20 V豆
        Dialog dialog = rentDialog(3);
        // 2 hours at 15 comes to 30, more than the 20 held. The toast appears, the dialog stays
        // open, no rental is stored and wd stays 20.
        assertEquals("30", text(dialog.getWindow().getDecorView(), R.id.need_payVd));
        dialog.findViewById(R.id.confirmRentAccout).performClick();
        awaitToast("400----豆子不足");
        assertTrue(dialog.isShowing());
        assertNull(rental("1002", "4202"));
        assertEquals(20, server.find("users", "id", "1002").get("wd").getAsInt());
    }

    @Test
    public void aRunningRentalIsRenewedFromOneHour() {
        openAccounts("1001");
        // 1001 rents 4205 (6 V豆 an hour) for 3 hours already
        Dialog dialog = rentDialog(0);
        // For an account already rented, the dialog starts at 1 hour, so 6 is due. Renewing adds
        // that hour to the 3 held, giving 4.
        assertEquals("1", text(dialog.getWindow().getDecorView(), R.id.tv_rent_time));
        assertEquals("6", text(dialog.getWindow().getDecorView(), R.id.need_payVd));
        dialog.findViewById(R.id.confirmRentAccout).performClick();
        awaitToast("续租成功");
        assertEquals(4, rental("1001", "4205").get("hours").getAsInt());
    }

    @Test
    public void searchFindsTheAccountsOfAGameAndItsServers() {
        openAccounts("1001");
        accounts.findViewById(R.id.searchImg).performClick();
        SearchLeaseAcccountActivity search = next(accounts, SearchLeaseAcccountActivity.class);
        AutoCompleteTextView field = search.findViewById(R.id.autoCompleteTxtV);
        field.setText("星海");
        idleUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() == 1);
        // The item listener is called directly for position 0 with a null parent and view, so it
        // must not use either.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);

        RecyclerView servers = search.findViewById(R.id.qufuRV);
        row(servers, 2);
        // Row 1 of the server list is 二区. Choosing it narrows the results to the single account
        // there and shows 二区 as the filter label.
        assertEquals("二区", text(row(servers, 1), R.id.qfNameTxtV));
        row(servers, 1).performClick();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        row(found, 0);
        assertEquals(1, count(found));
        assertEquals("二区", text(row(found, 0), R.id.qfContentTxtV));
        assertEquals("二区", text(search, R.id.qfLblTxtV));

        // another server: 全部 gives both accounts of the game
        search.findViewById(R.id.deleteQFLL).performClick();
        // With the chosen server cleared, the server list is still there, and 全部 brings back both
        // accounts of the game.
        row(servers, 0);
        search.findViewById(R.id.allTxtV).performClick();
        idleUntil(() -> count(found) == 2);
    }

    @Test
    public void gameSuggestionsStayWhenALongerNameFindsNoGame() throws Exception {
        openAccounts("1001");
        accounts.findViewById(R.id.searchImg).performClick();
        SearchLeaseAcccountActivity search = next(accounts, SearchLeaseAcccountActivity.class);
        AutoCompleteTextView field = search.findViewById(R.id.autoCompleteTxtV);
        field.requestFocus();
        // the window has focus and is shown, as on a device (Robolectric leaves it hidden)
        ((ShadowViewRootImpl) Shadow.extract(field.getRootView().getParent())).callWindowFocusChanged(true);
        // AutoCompleteTextView shows its drop-down only in a window that has focus and is visible.
        // The shadow marks the window focused, and reflection sets mWindowVisibility on the view's
        // private AttachInfo to VISIBLE.
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(field);
        Field windowVisibility = info.getClass().getDeclaredField("mWindowVisibility");
        windowVisibility.setAccessible(true);
        windowVisibility.setInt(info, View.VISIBLE);
        field.setText("星海");
        idleUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() == 1);
        assertTrue(field.isPopupShowing());
        // no game is named so: the earlier suggestion stays
        field.append("号");
        // settle() lets filtering of 星海号 finish, after which the earlier popup is still expected
        // to be showing.
        settle();
        assertTrue(field.isPopupShowing());
    }

    @Test
    public void theAccountPageShowsItsCommentsAndTakesANewOne() {
        openAccounts("1001");
        // 4202, which 1001 has rented before
        row(list, 3).performClick();
        // Row 3 is 4202 in the newest-first order, and its page is read through commLayout.
        AccountLeaseDetailActivity detail = next(accounts, AccountLeaseDetailActivity.class);
        View page = detail.findViewById(R.id.commLayout);
        idleUntil(() -> page.findViewById(R.id.accountDescTxtV) != null);
        assertEquals("刀客账号，副本必备。", text(page, R.id.accountDescTxtV));

        detail.findViewById(R.id.accountCommTxtV).performClick();
        idleUntil(() -> detail.findViewById(R.id.psnTxtV) != null
                && text(detail, R.id.psnTxtV).equals("2人评分"));
        // The comments tab shows 2 raters averaging 4.0, with 装备一般，价格还行。 first.
        assertEquals("4.0", text(detail, R.id.avgStarCountTxtV));
        RecyclerView comments = page.findViewById(R.id.recyclerView);
        assertEquals("装备一般，价格还行。", text(row(comments, 0), R.id.comment_content_tv));

        page.findViewById(R.id.commentTxtV).performClick();
        AccountCommentEdtActivity edit = next(detail, AccountCommentEdtActivity.class);
        ((StarBar) edit.findViewById(R.id.starBar)).setStarMark(4);
        // The star bar is set straight to 4, and the stored comment keeps that as its starnum.
        type(edit, R.id.commentContentEdt, "续租了两次，很稳定");
        edit.findViewById(R.id.confirm_btn).performClick();
        awaitToast("发布成功");
        // A successful post closes the editor.
        assertTrue(edit.isFinishing());
        JsonObject added = server.find("account_comments", "comment", "续租了两次，很稳定");
        assertEquals("4202", added.get("accountid").getAsString());
        assertEquals(4, added.get("starnum").getAsInt());
    }

    @Test
    public void theRatingCountsTheLoadedCommentsNotTheWholeTotal() {
        // 18 newer four-star comments on 4202: a full first page of them, 20 comments in all
        for (int i = 0; i < 18; i++) {
            // Each added row is a type 2, four-star comment on 4202 with ids 20000 to 20017. The
            // minute part runs from 10 to 27, so every time differs.
            JsonObject comment = new JsonObject();
            comment.addProperty("id", 20000 + i);
            comment.addProperty("type", 2);
            comment.addProperty("accountid", "4202");
            comment.addProperty("user_id", "1001");
            comment.addProperty("starnum", 4);
            comment.addProperty("comment", "四星评价" + i);
            comment.addProperty("time", "2026-12-16 10:" + (10 + i));
            server.table("account_comments").add(comment);
        }
        openAccounts("1001");
        row(list, 3).performClick();
        AccountLeaseDetailActivity detail = next(accounts, AccountLeaseDetailActivity.class);
        idleUntil(() -> detail.findViewById(R.id.accountCommTxtV) != null);
        detail.findViewById(R.id.accountCommTxtV).performClick();
        idleUntil(() -> detail.findViewById(R.id.psnTxtV) != null
                && text(detail, R.id.psnTxtV).equals("20人评分"));
        // With the 2 stored comments that makes 20 raters. The new ones are all 4 and the earlier
        // two average 4.0, so the shown average stays 4.0.
        assertEquals("4.0", text(detail, R.id.avgStarCountTxtV));
    }

    /** Opens the account at the position, shows its comments and taps 我要评价. */
    private AccountLeaseDetailActivity askToComment(int position) {
        row(list, position).performClick();
        AccountLeaseDetailActivity detail = next(accounts, AccountLeaseDetailActivity.class);
        detail.findViewById(R.id.accountCommTxtV).performClick();
        // The comment button is looked up only once the comments tab has put it in the layout.
        idleUntil(() -> detail.findViewById(R.id.commentTxtV) != null);
        detail.findViewById(R.id.commentTxtV).performClick();
        return detail;
    }

    @Test
    public void onlyWhoRentedAnAccountMayCommentAndNotWithEmptyText() {
        openAccounts("1002");
        // 1002 asks to comment on row 2, 4203, and is refused with 暂无权限评论, so no editor is
        // started.
        AccountLeaseDetailActivity detail = askToComment(2);
        awaitToast("暂无权限评论");
        assertNull(shadowOf(detail).getNextStartedActivity());

        // the editor refuses an empty comment before asking the server
        login("1001");
        // As 1001, row 3 (4202) opens the editor. Two spaces then count as empty, the toast
        // appears and the editor stays open.
        AccountCommentEdtActivity edit = next(askToComment(3), AccountCommentEdtActivity.class);
        type(edit, R.id.commentContentEdt, "  ");
        edit.findViewById(R.id.confirm_btn).performClick();
        awaitToast("评论不能为空");
        assertFalse(edit.isFinishing());
    }
}
