/*
 * Robolectric tests open a player's release page by release_id and go from its buy button into the
 * chat with the owner. From the chat a test pays the asked price or offers one of its own saved
 * accounts. The tests check the screens and the rows the test server keeps for users, messages,
 * orders, recharges and releases. payFor first puts a mail on the user's server row, then opens
 * the pay pop-up, whose content depends on that user's balance.
 */
package com.quavivo.text.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.AccountChatMsgActivity;
import com.quavivo.text.uivtl.act.OfficialAccountOrderNaviActivity;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.PlayerOrderAccountActivity;
import com.quavivo.text.uivtl.dlg.ResultTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Dealing with a player for a released account: chatting, paying for it, or offering an own account. */
public class PlayerDealTest extends ExchangeTest {

    /** The released account's page, as the player account lists open it. */
    private PlayerAccountDetailPortraitActivity release(long releaseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerAccountDetailPortraitActivity.class);
        // The key here is release_id, unlike the releaseid extra of the applications screen.
        intent.putExtra("release_id", releaseId);
        PlayerAccountDetailPortraitActivity detail = Robolectric.buildActivity(PlayerAccountDetailPortraitActivity.class, intent).setup().get();
        // Waits for the detail request so the buy button acts on loaded data.
        idleUntil(() -> asked(AppApi.MY_RELEASE_ACCOUNT_DETAIL));
        return detail;
    }

    /** Opens the chat with the owner from the released account's page. */
    private AccountChatMsgActivity chat(long releaseId) {
        PlayerAccountDetailPortraitActivity detail = release(releaseId);
        detail.findViewById(R.id.buy_account_btn).performClick();
        AccountChatMsgActivity chat = next(detail, AccountChatMsgActivity.class);
        // The chat's history request must be made before a test counts or adds rows.
        idleUntil(() -> asked(AppApi.GET_CHAT_MESSAGE_DETAIL));
        return chat;
    }

    private static int chatRows(AccountChatMsgActivity chat) {
        return ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void chatWithTheOwnerThenPayTheAskedPrice() {
        login("1001");
        AccountChatMsgActivity chat = chat(4303);
        assertEquals("50元", text(chat, R.id.request_two_tv));
        type(chat, R.id.chat_content_et, "你好，五十元可以吗");
        chat.findViewById(R.id.btn_submit).performClick();
        // Exactly one row after sending means the chat about 4303 started empty.
        idleUntil(() -> chatRows(chat) == 1);
        RecyclerView list = laidOut(chat.findViewById(R.id.recyclerView));
        assertEquals("你好，五十元可以吗", text(list.getChildAt(0), R.id.chat_content_tv));
        JsonObject sent = last("chat_messages", "accrelease_id", "4303");
        // The message is addressed to user 1002. The owner's conversation summary holds it as the
        // last message, with a count of 1.
        assertEquals("1002", sent.get("to_user").getAsString());
        JsonObject ownersChat = last("account_messages", "owner_id", "1002");
        assertEquals("你好，五十元可以吗", ownersChat.get("chat_msg").getAsString());
        assertEquals(1, ownersChat.get("msg_count").getAsInt());

        chat.findViewById(R.id.exchange2_tv).performClick();
        View pay = popupWith(R.id.cancel_tv).getContentView();
        assertEquals("50", text(pay, R.id.need_money_tv));
        // With enough money, recharge_tv pays at once, and a result dialog follows instead of a
        // payment choice.
        pay.findViewById(R.id.recharge_tv).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ResultTipDialog);
        assertEquals("置换成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tip_tv));
        // After paying, both users' money reads 50, and the release's recycle is 2, the same value
        // that accepting an application sets.
        assertEquals("50", server.find("users", "id", "1001").get("money").getAsString());
        assertEquals("50", server.find("users", "id", "1002").get("money").getAsString());
        assertEquals(2, server.find("player_accounts", "releaseid", "4303").get("recycle").getAsInt());
    }

    @Test
    public void tradeNowOffersAnOwnAccountForTheRelease() {
        login("1001");
        AccountChatMsgActivity chat = chat(4302);
        chat.findViewById(R.id.exchange1_tv).performClick();
        OfficialAccountOrderNaviActivity navi = next(chat, OfficialAccountOrderNaviActivity.class);
        RecyclerView saved = navi.findViewById(R.id.content_rcv);
        idleUntil(() -> saved.getAdapter().getItemCount() == 3);
        // This saved row fills the form, so only its password is typed.
        tap(laidOut(saved), "星海远征 >> 三区 >> 星海小号二");
        PlayerOrderAccountActivity order = next(navi, PlayerOrderAccountActivity.class);

        type(order, R.id.password_input_et, "xh-pass");
        order.findViewById(R.id.next_btn).performClick();
        idleUntil(() -> order.findViewById(R.id.account_desc_et) != null);
        order.findViewById(R.id.next_btn).performClick();

        idleUntil(order::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JsonObject applied = last("orders", "child_acc_id", "7002");
        // An offer for a player's release is stored with type 3 and the release id as auv_acc_id.
        assertEquals(3, applied.get("type").getAsInt());
        assertEquals(4302, applied.get("auv_acc_id").getAsLong());
        assertEquals("xh-pass", applied.get("pwd").getAsString());
    }

    @Test
    public void ownReleaseCannotBeDealtFor() {
        login("1001");
        PlayerAccountDetailPortraitActivity detail = release(4301);
        detail.findViewById(R.id.buy_account_btn).performClick();
        // Release 4301 belongs to user 1001, so the page refuses the deal and starts nothing.
        awaitToast("不能预约自己发布的账号");
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** A user given a mail taps 支付置换 in the chat about a release; the pay pop-up's content. */
    private View payFor(String userId, long releaseId) {
        // The mail is set on the server's user row before login.
        server.find("users", "id", userId).addProperty("email", "user" + userId + "@example.com");
        login(userId);
        chat(releaseId).findViewById(R.id.exchange2_tv).performClick();
        return popupWith(R.id.cancel_tv).getContentView();
    }

    @Test
    public void tooFewVBeansShowsTheShortfallInsteadOfPaying() {
        View shortfall = payFor("1002", 4301);
        assertNotNull(withText(shortfall, "V豆余额不足，无法完成置换"));
        // The pop-up's only button reads 确定, no payment request is made, and the user's wd stays
        // at 20.
        assertEquals("确定", text(shortfall, R.id.cancel_tv));
        assertFalse(asked(AppApi.DISPLACE_ACCOUNT_BY_MONEY));
        assertEquals(20, server.find("users", "id", "1002").get("wd").getAsInt());
    }

    @Test
    public void tooLittleMoneyGoesToPaymentWhichAnswersUnpaid() {
        View pay = payFor("1003", 4303);
        assertEquals("50", text(pay, R.id.total_money_tv));
        // need_money_tv shows the shortfall: the price of 50 less the 12 the user holds, which
        // gives 38.
        assertEquals("38", text(pay, R.id.need_money_tv));
        pay.findViewById(R.id.recharge_tv).performClick();
        Dialog payWay = ShadowDialog.getLatestDialog();
        payWay.findViewById(R.id.zfb_iv).performClick();
        // String.valueOf turns a missing toast into "null", so endsWith can be called before any
        // toast appears.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("支付失败"));
        // The failed payment leaves an unpaid recharge order and the user's money at 12. The
        // release has no recycle value, and Gson's get returns null for that absent member.
        assertEquals("unpaid", last("recharge_orders", "user_id", "1003").get("status").getAsString());
        assertNull(server.find("player_accounts", "releaseid", "4303").get("recycle"));
        assertEquals("12", server.find("users", "id", "1003").get("money").getAsString());
    }
}
