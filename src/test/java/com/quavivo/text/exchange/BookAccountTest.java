/*
 * Robolectric tests take users through booking flows against the test server. A flow starts at an
 * official or platform account page, goes through the saved-account list and ends in a multi-step
 * order form. Each flow is checked by the toasts it shows and by the order rows the server stores.
 * orderOfficial and savedAccountOrder open a flow as far as the tests need, and the ExchangeTest
 * helpers fill the pickers, tags and photo. Before tapping on a page, the flows wait for the
 * server request behind it.
 */
package com.quavivo.text.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.BindMailActivity;
import com.quavivo.text.uivtl.act.OfficialAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.OfficialAccountOrderNaviActivity;
import com.quavivo.text.uivtl.act.OrderAccountActivity;
import com.quavivo.text.uivtl.act.OtherPlatformOrderAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking an official or platform account by offering one of the user's own accounts. */
public class BookAccountTest extends ExchangeTest {

    /** The official account's page, as the official account list opens it, and its order button. */
    private OfficialAccountDetailPortraitActivity orderOfficial(long accountId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficialAccountDetailPortraitActivity.class);
        intent.putExtra("account_id", accountId);
        OfficialAccountDetailPortraitActivity detail = Robolectric.buildActivity(OfficialAccountDetailPortraitActivity.class, intent).setup().get();
        // Waits until the page has asked for the account's details, so the order button is tapped
        // on a loaded page.
        idleUntil(() -> asked(AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL));
        detail.findViewById(R.id.order_btn).performClick();
        return detail;
    }

    @Test
    public void officialAccountIsBookedWithAnOwnSubAccount() {
        login("1001");
        OfficialAccountOrderNaviActivity navi = next(orderOfficial(4101), OfficialAccountOrderNaviActivity.class);
        RecyclerView saved = navi.findViewById(R.id.content_rcv);
        // The server's data gives this list three rows here; waiting for all three means the list
        // has loaded before the test moves on.
        idleUntil(() -> saved.getAdapter().getItemCount() == 3);
        navi.findViewById(R.id.auv_platform_tv).performClick();
        OrderAccountActivity order = next(navi, OrderAccountActivity.class);

        chooseSubAccount(order, "剑影江湖", "青龙剑客");
        order.findViewById(R.id.server_tv).performClick();
        pick("白虎服");
        type(order, R.id.level_input_et, "70");
        type(order, R.id.class_input_et, "剑客");
        type(order, R.id.password_input_et, "secret1");
        // The first next_btn press sends the account step. describe then waits for the worth
        // step's fields before it fills them.
        order.findViewById(R.id.next_btn).performClick();
        describe(order, "神兵", "七十级剑客");
        order.findViewById(R.id.next_btn).performClick();

        // The form finishes itself once the server has taken the order.
        idleUntil(order::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JsonObject booked = last("orders", "auv_acc_id", "4101");
        // The chosen sub-account reaches the server as child_acc_id 7003. The typed password, the
        // server, the tag and the single photo added by describe are sent with it.
        assertEquals("7003", booked.get("child_acc_id").getAsString());
        assertEquals("secret1", booked.get("pwd").getAsString());
        assertEquals("白虎服", booked.get("gameservice").getAsString());
        assertEquals("神兵", booked.get("props").getAsString());
        assertEquals(1, booked.getAsJsonArray("imglist").size());
        // the offered account is kept for the next booking, and the finished form closes the list
        assertEquals("青龙剑客", last("saved_accounts", "bespeakid", booked.get("bespeakid").getAsString()).get("child_acc_name").getAsString());
        // Robolectric does not deliver results between activities. The order's result code, 32, is
        // therefore handed to the list's onActivityResult by hand, with 32 also used as the
        // request code.
        assertEquals(32, shadowOf(order).getResultCode());
        shadowOf(navi).callOnActivityResult(32, shadowOf(order).getResultCode(), null);
        assertTrue(navi.isFinishing());
    }

    /**
     * The booking form for another platform's account, opened from a platform account with a saved
     * account, taken past its login step with the given security phone.
     */
    private OtherPlatformOrderAccountActivity savedAccountOrder(String securityPhone) {
        login("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuvAccountDetailPortraitActivity.class);
        intent.putExtra("account_id", 4201L);
        AuvAccountDetailPortraitActivity detail = Robolectric.buildActivity(AuvAccountDetailPortraitActivity.class, intent).setup().get();
        idleUntil(() -> asked(AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL));
        detail.findViewById(R.id.displace_btn).performClick();
        OfficialAccountOrderNaviActivity navi = next(detail, OfficialAccountOrderNaviActivity.class);
        RecyclerView saved = navi.findViewById(R.id.content_rcv);
        idleUntil(() -> saved.getAdapter().getItemCount() == 3);
        // Rows read game >> server >> account name; tapping this one picks the saved account that
        // fills the form.
        tap(laidOut(saved), "剑影江湖 >> 白虎服 >> 白衣剑客");
        OtherPlatformOrderAccountActivity order = next(navi, OtherPlatformOrderAccountActivity.class);
        // the saved account fills the form; its login is typed again
        type(order, R.id.account_input_et, "jy_player01");
        type(order, R.id.password_input_et, "jy-pass");
        type(order, R.id.security_phone_input_et, securityPhone);
        order.findViewById(R.id.next_btn).performClick();
        // platform_tv exists only once the form has passed its login step, so the wait looks for
        // that view.
        idleUntil(() -> order.findViewById(R.id.platform_tv) != null);
        return order;
    }

    @Test
    public void platformAccountIsBookedWithASavedAccountOfAnotherPlatform() {
        OtherPlatformOrderAccountActivity order = savedAccountOrder("13800000001");
        // The platform comes from the saved account, not from anything typed.
        assertEquals("苹果专服", text(order, R.id.platform_tv));
        order.findViewById(R.id.next_btn).performClick();
        idleUntil(() -> order.findViewById(R.id.account_desc_et) != null);
        order.findViewById(R.id.next_btn).performClick();

        idleUntil(order::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JsonObject booked = last("orders", "auv_acc_id", "4201");
        // This route stores type 2 with is_auv 1, whereas the player deal in PlayerDealTest stores
        // type 3.
        assertEquals(2, booked.get("type").getAsInt());
        assertEquals(1, booked.get("is_auv").getAsInt());
        assertEquals("jy-pass", booked.get("pwd").getAsString());
        assertEquals("苹果专服", booked.get("platform_name").getAsString());
        // the saved account's screenshot goes with the booking
        assertEquals(1, booked.getAsJsonArray("imglist").size());
    }

    @Test
    public void aSecurityPhoneStarting182IsTaken() {
        // the login step takes it: the form goes on to the platform step
        savedAccountOrder("18200000001");
    }

    @Test
    public void bookingWithNoMailBoundOffersToBindOne() {
        login("1002");
        OfficialAccountDetailPortraitActivity detail = orderOfficial(4102);
        // User 1002 gets the bind-mail prompt instead of the order list. The wait checks the
        // prompt's text, not just that some dialog is open.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先绑定邮箱，账号信息将发送到绑定的邮箱") != null);
        // Nothing is started until the prompt is confirmed.
        assertNull(shadowOf(detail).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.huo_sdk_confirm_rcy_btn).performClick();
        Intent bind = shadowOf(detail).getNextStartedActivity();
        assertEquals(BindMailActivity.class.getName(), bind.getComponent().getClassName());
    }

    @Test
    public void anOrderWithARequiredFieldLeftEmptyIsNotSent() {
        login("1001");
        // The form is built directly, with account_id 4102 and type 1, so no page or list comes
        // before it.
        OrderAccountActivity order = Robolectric.buildActivity(OrderAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderAccountActivity.class)
                        .putExtra("account_id", 4102L).putExtra("type", 1)).setup().get();
        // The same next_btn view is kept and pressed on both steps, so that button stays in place
        // across the step change.
        View next = order.findViewById(R.id.next_btn);
        next.performClick();
        assertEquals("请先选择游戏", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.subaccount_select_btn_rl).performClick();
        // Tapping the sub-account picker before a game is chosen gives the same toast.
        assertEquals("请先选择游戏", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.game_select_btn_rl).performClick();
        pick("星海远征");
        next.performClick();
        assertEquals("请先选择小号", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.subaccount_select_btn_rl).performClick();
        pick("星海小号二");
        order.findViewById(R.id.server_tv).performClick();
        pick("三区");
        type(order, R.id.level_input_et, "20");
        next.performClick();
        // The password is still empty, so the first step is refused.
        assertEquals("请确认信息填写是否完整", ShadowToast.getTextOfLatestToast());

        type(order, R.id.password_input_et, "pw7002");
        next.performClick();
        idleUntil(() -> order.findViewById(R.id.account_desc_et) != null);
        next.performClick();
        // On the worth step, an empty tag and description give the same incomplete-form toast.
        assertEquals("请确认信息填写是否完整", ShadowToast.getTextOfLatestToast());
        type(order, R.id.equipment_tag_et, "战舰");
        order.findViewById(R.id.equipment_tag_confirm).performClick();
        type(order, R.id.account_desc_et, "二十级");
        next.performClick();
        // Everything but the photo is filled, so the missing screenshot is the last check to fail.
        assertEquals("请上传账号截图", ShadowToast.getTextOfLatestToast());
        // No order request reached the server, and the form stays open.
        assertFalse(asked(AppApi.OFFICIAL_SHARE_ACCOUNT_ORDER));
        assertFalse(order.isFinishing());
    }
}
