/*
 * Drives two older pop-up forms end to end and checks the rows their submits leave on the server.
 * One test books official account 4102 from its detail page with saved account 7002. The other
 * releases sub-account 7003 through the release pop-up of the account-order screen. Each test
 * signs in as user 1001 and clicks through the pop-up's views in the order the form advances. It
 * then waits for the 提交成功 text and compares the newest matching 'orders' or 'player_accounts' row
 * with what was typed or picked. pickSide serves the release test for its game and sub-account
 * choices.
 */
package com.quavivo.text.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.AccountOrderDisplaceActivity;
import com.quavivo.text.ui.activity.account.OfficialAccountDetialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older pop-up forms: booking an official account with a saved account, releasing one. */
public class PopupFlowsTest extends ExchangeTest {

    @Test
    public void officialAccountIsBookedWithASavedAccount() {
        login("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficialAccountDetialActivity.class)
                .putExtra("account_id", "4102").putExtra("TYPE", 1).putExtra("EXTEND_TYPE_DETAIL", -1);
        OfficialAccountDetialActivity detail = Robolectric.buildActivity(OfficialAccountDetialActivity.class, intent).setup().get();
        // Waits until the page has asked for the account's detail before the order button is
        // clicked.
        idleUntil(() -> asked(AppApi.OFFICIAL_SHARE_ACCOUNT_DETAIL));
        detail.findViewById(R.id.order_btn_ll).performClick();
        View popup = popupWith(R.id.saved_account_rcv).getContentView();
        RecyclerView saved = popup.findViewById(R.id.saved_account_rcv);
        // The saved-account list fills asynchronously. Waiting for exactly 2 rows means the tap
        // below sees the whole list.
        idleUntil(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 2);
        // Row text is game >> server >> account name. This pick is what the order must store as
        // child_acc_id 7002.
        tap(laidOut(saved), "星海远征 >> 三区 >> 星海小号二");
        type(popup, R.id.password_et, "xh-old");
        // The progress control is clicked after the password and before confirm, matching the
        // order the form advances in.
        popup.findViewById(R.id.progress_controller_tv).performClick();
        popup.findViewById(R.id.confirm_tv).performClick();
        idleUntil(() -> withText(popup, "提交成功") != null);
        JsonObject booked = last("orders", "auv_acc_id", "4102");
        assertEquals("7002", booked.get("child_acc_id").getAsString());
        assertEquals("xh-old", booked.get("pwd").getAsString());
        // props is never typed in this test, so this checks that the chosen saved account's props
        // reach the order without input.
        assertEquals("紫色狙击枪,机甲涂装", booked.get("props").getAsString());
    }

    /** Taps the row in the side list of games or sub-accounts. */
    private static void pickSide(String text) {
        // The side list opens as the latest pop-up window over the form. The condition needs it
        // showing and, once laid out whole, holding a row with the text.
        idleUntil(() -> {
            PopupWindow side = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return side.isShowing() && withText(laidOut(side.getContentView().findViewById(R.id.side_content_rcv)), text) != null;
        });
        // The latest window is fetched again after the wait and tapped by text anywhere in its
        // content view.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    @Test
    public void subAccountIsReleasedThroughThePopup() {
        login("1001");
        AccountOrderDisplaceActivity host = Robolectric.buildActivity(AccountOrderDisplaceActivity.class).setup().get();
        ViewGroup tabs = host.findViewById(R.id.side_tab_bar_sftv);
        // The third tab of the side tab bar, index 2, is the one holding the release button.
        tabs.getChildAt(2).performClick();
        host.findViewById(R.id.account_release_tv).performClick();
        // Every later step looks its views up in this one content view, so the form's steps must
        // stay in the same pop-up.
        View popup = popupWith(R.id.release_game_select_btn_rl).getContentView();

        popup.findViewById(R.id.release_game_select_btn_rl).performClick();
        pickSide("剑影江湖");
        popup.findViewById(R.id.release_subaccount_select_btn_rl).performClick();
        pickSide("青龙剑客");
        type(popup, R.id.release_server_et, "白虎服");
        type(popup, R.id.release_select_level_et, "66");
        type(popup, R.id.release_password_et, "ql-old");
        popup.findViewById(R.id.release_next_controller_tv).performClick();
        type(popup, R.id.release_worth_item_et, "龙纹刀");
        popup.findViewById(R.id.release_worth_item_confirm_btn).performClick();
        type(popup, R.id.release_content_et, "白虎服刀客");
        popup.findViewById(R.id.release_next_controller_tv).performClick();
        choosePhoto(popup.findViewById(R.id.release_add_screenshot_btn));
        RecyclerView shots = popup.findViewById(R.id.release_screenshot_display_rcv);
        // The chosen photo must show as exactly one screenshot row. That row becomes the single
        // imglist entry checked at the end.
        idleUntil(() -> shots.getAdapter().getItemCount() == 1);
        popup.findViewById(R.id.release_next_controller_tv).performClick();
        // The first confirm, without the second request, must be refused with the incomplete-form
        // toast.
        popup.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请确认信息是否填写完整", ShadowToast.getTextOfLatestToast());
        // Filling the second request with 120 lets the next confirm through. The row stores it as
        // exchange_reqtwo.
        type(popup, R.id.release_request_two_et, "120");
        popup.findViewById(R.id.confirm_tv).performClick();

        idleUntil(() -> withText(popup, "提交成功") != null);
        JsonObject released = last("player_accounts", "user_id", "1001");
        assertEquals("7003", released.get("child_acc_id").getAsString());
        assertEquals("龙纹刀", released.get("props").getAsString());
        assertEquals("120", released.get("exchange_reqtwo").getAsString());
        // No unit is clicked in this flow, so V豆 is the unit the pop-up submits by itself.
        assertEquals("V豆", released.get("exchange_unit").getAsString());
        assertEquals(1, released.getAsJsonArray("imglist").size());
    }
}
