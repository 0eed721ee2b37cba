/*
 * Drives the older account detail screen under Robolectric against the test server's tables, and
 * checks both what the screen shows and which rows the server holds afterwards. Every test goes
 * through open(), which logs a user in, starts the activity for one account id and type, and waits
 * for the comment header to load, so later clicks act on a filled page. Exchanges are checked
 * through order(). Purchases, collections and comments are checked by reading the player_accounts,
 * users, collections and account_comments rows directly. The failure cases assert that nothing
 * changed: no buyer, an unchanged balance, and in the payment case no request naming displace.
 */
package com.quavivo.text.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.ui.activity.account.AccountCommentEdtActivity;
import com.quavivo.text.ui.activity.account.OfficialAccountDetialActivity;
import com.quavivo.text.uivtl.act.BindMailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older account page (OfficialAccountDetialActivity, as startAccountDetailAct opens it): a
 * player's release exchanged for one of my accounts or paid for, collecting, and the checks before
 * an exchange (a bound mailbox, enough V-beans, a payment that goes through).
 */
public class AccountDetailTest extends ServerTest {

    /**
     * Waiting for the 全部评论（ prefix on the comment count is how open() knows the page's data has
     * arrived before it hands the activity back.
     */
    private OfficialAccountDetialActivity open(String user, String id, int type) {
        login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficialAccountDetialActivity.class);
        intent.putExtra(OfficialAccountDetialActivity.ACCOUNT_ID, id);
        intent.putExtra(OfficialAccountDetialActivity.TYPE, type);
        intent.putExtra("EXTEND_TYPE_DETAIL", -1);
        OfficialAccountDetialActivity detail = Robolectric.buildActivity(OfficialAccountDetialActivity.class, intent).setup().get();
        idleUntil(() -> text(detail, R.id.comment_count_tv).startsWith("全部评论（"));
        return detail;
    }

    /**
     * Returns the first of the user's orders whose type and auv_acc_id both match and that also
     * carries a saved_id, or null when none does.
     */
    private JsonObject order(String user, int type, String target) {
        return server.rows("orders", "user_id", user).stream().filter(o -> o.get("type").getAsInt() == type
                && target.equals(o.get("auv_acc_id").getAsString()) && o.has("saved_id")).findFirst().orElse(null);
    }

    @Test
    public void aReleaseIsExchangedForOneOfMySavedAccounts() {
        OfficialAccountDetialActivity detail = open("1001", "4302", OfficialAccountDetialActivity.PLAYER_ACCOUNT);
        assertEquals("星海远征同等级账号", text(detail, R.id.exchange_content_tv));
        detail.findViewById(R.id.account_exchange_tv).performClick();

        PopupWindow popup = popupWith(R.id.saved_account_rcv);
        RecyclerView saved = popup.getContentView().findViewById(R.id.saved_account_rcv);
        // The last expected row is reached before the count is checked, the same pattern the other
        // list tests here use.
        row(saved, 1);
        assertEquals(2, count(saved));
        // the older one, 星海小号二 of this platform: its form comes filled in but for the password
        row(saved, 1).performClick();
        // Choosing the saved account fills its server field with 三区, so only the password has to
        // be typed.
        assertEquals("三区", ((EditText) popup.getContentView().findViewById(R.id.server_et)).getText().toString());
        ((EditText) popup.getContentView().findViewById(R.id.password_et)).setText("xh7002");
        popup.getContentView().findViewById(R.id.confirm_tv).performClick();
        // The exchange counts as confirmed once an ok_tv appears in the popup's content, and only
        // then is the server's order table read.
        idleUntil(() -> popup.getContentView().findViewById(R.id.ok_tv) != null);

        // Type 3 is the order type this exchange is expected to record, and 7002 is the saved
        // account chosen from row 1.
        JsonObject order = order("1001", 3, "4302");
        assertNotNull(order);
        assertEquals("7002", order.get("child_acc_id").getAsString());
    }

    @Test
    public void payingForAReleaseExchangesIt() {
        OfficialAccountDetialActivity detail = open("1001", "4303", OfficialAccountDetialActivity.PLAYER_ACCOUNT);
        // 4303 asks 50元, so after paying, the release names 1001 as buyer and the test expects 50
        // left in 1001's money.
        assertEquals("50元", text(detail, R.id.exchange_money_request_tv));
        detail.findViewById(R.id.pay_exchange_tv).performClick();
        awaitToast("交易成功");
        JsonObject release = server.find("player_accounts", "releaseid", "4303");
        assertEquals("1001", release.get("buyer_id").getAsString());
        assertEquals("50", server.find("users", "id", "1001").get("money").getAsString());
    }

    @Test
    public void anExchangeThePaymentLeavesUnpaidDoesNotHappen() {
        // Dropping 1001's money to 10 before opening leaves it short of the 50 asked for 4303, so
        // paying leads to the recharge popup instead of a purchase.
        server.find("users", "id", "1001").addProperty("money", "10");
        OfficialAccountDetialActivity detail = open("1001", "4303", OfficialAccountDetialActivity.PLAYER_ACCOUNT);
        detail.findViewById(R.id.pay_exchange_tv).performClick();

        PopupWindow popup = popupWith(R.id.recharge_tv);
        // The popup shows the shortfall: 50 asked minus 10 held gives 40.
        assertEquals("40", text(popup.getContentView(), R.id.need_money_tv));
        popup.getContentView().findViewById(R.id.recharge_tv).performClick();
        Dialog payWay = ShadowDialog.getLatestDialog();
        // Choosing zfb_iv in the pay-way dialog is expected to end in the cancelled-payment toast.
        payWay.findViewById(R.id.zfb_iv).performClick();
        awaitToast("用户取消支付支付失败");

        // After the failed payment, the release still has no buyer and the balance is still 10. A
        // recharge order stays unpaid, and no request naming displace was logged.
        JsonObject release = server.find("player_accounts", "releaseid", "4303");
        assertFalse(release.has("buyer_id"));
        assertEquals("10", server.find("users", "id", "1001").get("money").getAsString());
        JsonObject recharge = server.find("recharge_orders", "status", "unpaid");
        assertNotNull(recharge);
        assertFalse(server.requests().toString().contains("displace"));
    }

    @Test
    public void anExchangeNeedsABoundMailboxAndEnoughVBeans() {
        // 4301 asks 200 V豆; 1002 has 20 V豆 and no mailbox
        OfficialAccountDetialActivity detail = open("1002", "4301", OfficialAccountDetialActivity.PLAYER_ACCOUNT);
        detail.findViewById(R.id.pay_exchange_tv).performClick();
        // The mailbox warning is a dialog, so the test waits until one is showing before reading
        // its text.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("请先绑定邮箱，账号信息将发送到绑定的邮箱", text(warning.getWindow().getDecorView(), R.id.huo_sdk_exipre_tip));
        // The dialog's confirm button leads to BindMailActivity instead of going on with the
        // exchange.
        warning.findViewById(R.id.huo_sdk_confirm_rcy_btn).performClick();
        next(detail, BindMailActivity.class);

        // Giving 1002 an email on its server row passes the mailbox check on the next click, so
        // the balance check is reached: 20 V豆 held against the 200 asked.
        server.find("users", "id", "1002").addProperty("email", "player02@example.com");
        detail.findViewById(R.id.pay_exchange_tv).performClick();
        awaitToast("V豆余额不足，请前往支付页面充值");
        assertFalse(server.find("player_accounts", "releaseid", "4301").has("buyer_id"));
    }

    @Test
    public void collectingAnAccountAndTakingItBack() {
        OfficialAccountDetialActivity detail = open("1001", "4102", OfficialAccountDetialActivity.OFFICIAL_ACCOUNT);
        View like = detail.findViewById(R.id.like_btn);
        assertFalse(like.isSelected());
        like.performClick();
        // Selection is waited for rather than read at once, and the collection row is looked up
        // only after the button turns selected.
        idleUntil(like::isSelected);
        JsonObject collection = server.find("collections", "account_id", "4102");
        // account_type 1 is what collecting from an OFFICIAL_ACCOUNT page is expected to store.
        assertEquals(1, collection.get("account_type").getAsInt());

        // A second click on the selected button deselects it and removes the collection row.
        like.performClick();
        idleUntil(() -> !like.isSelected());
        assertNull(server.find("collections", "account_id", "4102"));
    }

    @Test
    public void commentsOnAnOfficialAccountAreAtMost140Characters() {
        OfficialAccountDetialActivity detail = open("1001", "4102", OfficialAccountDetialActivity.OFFICIAL_ACCOUNT);
        detail.findViewById(R.id.write_comment_btn).performClick();
        AccountCommentEdtActivity edit = next(detail, AccountCommentEdtActivity.class);
        // The editor opened from an official account hides its review bar.
        assertEquals(View.GONE, edit.findViewById(R.id.review_bar_ll).getVisibility());
        EditText field = edit.findViewById(R.id.commentContentEdt);
        // new char[141] holds 141 NUL characters, and each is replaced by 好, which puts the text
        // one over the 140 the counter shows.
        field.setText(new String(new char[141]).replace('\0', '好'));
        assertEquals("(141/140)", text(edit, R.id.text_watcher_tv));
        click(edit.findViewById(R.id.confirm_btn));
        // Confirming while over the limit gives 字数受限. The short text that follows is posted with
        // type 1 under account 4102.
        awaitToast("字数受限");

        field.setText("预约了，等开放");
        click(edit.findViewById(R.id.confirm_btn));
        awaitToast("发布成功");
        JsonObject added = server.find("account_comments", "comment", "预约了，等开放");
        assertEquals("4102", added.get("accountid").getAsString());
        assertEquals(1, added.get("type").getAsInt());
    }
}
