/*
 * Exercises the gift screens against the test server: the gift centre reached from the home page,
 * a game's gift list opened by game id, a gift's detail page, the user's own codes, and an older
 * gift centre. Tests sign in as 1001 or 1002 and wait with idleUntil for lists to load and lay
 * out. They tap buttons, then check button labels, toasts and the server's gifts and gift_codes
 * tables. codeOf tells which code, if any, a user holds; gameGifts builds a game's gift screen
 * from an intent; vipGifts switches that screen to its second tab.
 */
package com.quavivo.text.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.game.GiftAcivity;
import com.quavivo.text.ui.fragment.gift.GiftListFragment;
import com.quavivo.text.ui.fragment.gift.MyGiftFragment;
import com.quavivo.text.uivtl.act.GameGiftDetailActivity;
import com.quavivo.text.uivtl.act.GiftContentDetailActivity;
import com.quavivo.text.uivtl.act.GiftPortraitActivity;
import com.quavivo.text.uivtl.act.GiftReceiveContentDetailActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.MyGiftActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Gifts: the gift centre, a game's gifts received once each, a gift's page, and my gift codes. */
public class GiftJobTest extends MineTest {

    /** The code of the gift that the user holds, or null. */
    private static String codeOf(String giftid, String userId) {
        // Filters the gift's code rows by user_id, compared as a string, and returns the first
        // match's code. An empty result gives null, meaning the user holds no code for that gift.
        return server.rows("gift_codes", "giftid", giftid).stream().filter(c -> userId.equals(c.get("user_id").getAsString()))
                .map(c -> c.get("code").getAsString()).findFirst().orElse(null);
    }

    /**
     * Builds the game gift screen straight from an intent carrying the game id, skipping the gift
     * centre; setup takes it through create, start and resume.
     */
    private static GameGiftDetailActivity gameGifts(long gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameGiftDetailActivity.class)
                .putExtra(GameGiftDetailActivity.GAME_ID, gameId);
        return Robolectric.buildActivity(GameGiftDetailActivity.class, intent).setup().get();
    }

    /**
     * laidOutRow is null until the list is laid out, so callers wait for the row before asking for
     * its button.
     */
    private static View receiveButton(RecyclerView list, int position) {
        return laidOutRow(list, position).findViewById(R.id.receive_btn);
    }

    @Test
    public void giftIsReceivedFromTheGiftCentreOnce() {
        login("1001");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The wait covers both the function list appearing and its row 2 being laid out; that row
        // leads to the gift centre, as the next started activity shows.
        idleUntil(() -> home.findViewById(R.id.function_button_rcv) != null
                && laidOutRow(home.findViewById(R.id.function_button_rcv), 2) != null);
        click(laidOutRow(home.findViewById(R.id.function_button_rcv), 2).findViewById(R.id.function_layout));
        GiftPortraitActivity centre = next(home, GiftPortraitActivity.class);
        RecyclerView games = centre.findViewById(R.id.gift_rcv);
        // More than two rows are required so that position 2, the game tapped below, exists.
        idleUntil(() -> count(games) > 2 && laidOutRow(games, 2) != null);
        assertEquals("疾风赛车", text(laidOutRow(games, 1), R.id.game_name_tv));
        assertEquals("星辰战纪", text(laidOutRow(games, 2), R.id.game_name_tv));

        click(laidOutRow(games, 2).findViewById(R.id.gift_layout));
        GameGiftDetailActivity detail = next(centre, GameGiftDetailActivity.class);
        RecyclerView gifts = detail.findViewById(R.id.gift_list_rcv);
        idleUntil(() -> count(gifts) == 1 && laidOutRow(gifts, 0) != null);
        assertEquals("领取", text(laidOutRow(gifts, 0), R.id.receive_btn));
        click(receiveButton(gifts, 0));
        idleUntil(() -> "已领取".equals(text(laidOutRow(gifts, 0), R.id.receive_btn)));
        // One receive brings the gift's remaining count on the server to 149.
        assertEquals(149, server.find("gifts", "giftid", "10201").get("remain").getAsInt());

        click(receiveButton(gifts, 0));
        awaitToast("您已领取过该礼包");
        // The second tap is refused with a toast, and remain stays at 149, so the server did not
        // hand out a second code.
        assertEquals(149, server.find("gifts", "giftid", "10201").get("remain").getAsInt());
    }

    @Test
    public void giftPageReceivesTheGiftAndEachUserGetsAnotherCode() {
        login("1002");
        GameGiftDetailActivity detail = gameGifts(102);
        RecyclerView gifts = detail.findViewById(R.id.gift_list_rcv);
        idleUntil(() -> count(gifts) >= 2 && laidOutRow(gifts, 0) != null);
        // Tapping the row itself, not its receive button, opens the gift's detail page.
        click(laidOutRow(gifts, 0));
        GiftContentDetailActivity page = next(detail, GiftContentDetailActivity.class);
        assertEquals("新手礼包", text(page.findViewById(android.R.id.content), R.id.gift_name_tv));
        click(page.findViewById(R.id.gift_receive_btn));
        idleUntil(() -> "已领取".equals(text(page.findViewById(android.R.id.content), R.id.gift_receive_btn)));
        // User 1002 receives gift 201 from the detail page; the code stored for 1002 must differ
        // from the one stored for 1001.
        assertNotEquals(codeOf("201", "1001"), codeOf("201", "1002"));
    }

    @Test
    public void vipAndSoldOutGiftsAreRefused() {
        login("1001");
        GameGiftDetailActivity detail = gameGifts(105);
        RecyclerView gifts = detail.findViewById(R.id.gift_list_rcv);
        // Row 2 of game 105's gifts is the one refused as sold out.
        idleUntil(() -> count(gifts) >= 3 && laidOutRow(gifts, 2) != null);
        click(receiveButton(gifts, 2));
        awaitToast("礼包已领完");

        // Signing in again switches the user within the same test, so the VIP refusal is seen by
        // 1002.
        login("1002");
        detail = gameGifts(104);
        RecyclerView vip = detail.findViewById(R.id.gift_list_rcv);
        View tabs = detail.findViewById(R.id.top_tab_bar_sftv);
        idleUntil(() -> count(vip) >= 1);
        // Child 1 of the tab bar is the second tab, the one vipGifts also uses for VIP gifts.
        click(((ViewGroup) tabs).getChildAt(1));
        idleUntil(() -> count(vip) == 1 && laidOutRow(vip, 0) != null);
        click(receiveButton(vip, 0));
        awaitToast("该礼包仅限VIP用户领取");
        // After the refusal, gift_codes holds no code of gift 205 for user 1002.
        assertNull(codeOf("205", "1002"));
    }

    @Test
    public void myGiftsListTheCodesIReceived() {
        MyGiftActivity mine = openMyMenu(MENU_GIFT, MyGiftActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        idleUntil(() -> count(list) == 2 && laidOutRow(list, 1) != null);
        // Rows come with G206 first and G201 second, each showing its code, gift type and expiry.
        assertEquals("G206-NM872FM8", text(laidOutRow(list, 0), R.id.gift_code_tv));
        assertEquals("新兵礼包", text(laidOutRow(list, 0), R.id.gift_type_tv));
        assertEquals("2027-06-30 23:59", text(laidOutRow(list, 0), R.id.yxq_time_tv));
        assertEquals("G201-7ZTJMAX7", text(laidOutRow(list, 1), R.id.gift_code_tv));
    }

    @Test
    public void receivedGiftPageOpens() {
        // nothing in the app starts it yet: the plain Intent a host would use
        GiftReceiveContentDetailActivity page = Robolectric.buildActivity(GiftReceiveContentDetailActivity.class).setup().get();
        // The check only proves that the layout inflated, by finding its network tip view.
        assertNotNull(page.findViewById(R.id.ll_network_tip));
    }

    @Test
    public void olderGiftCentreShowsTheCodeReceived() {
        login("1002");
        GiftAcivity centre = Robolectric.buildActivity(GiftAcivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftAcivity.class)).setup().get();
        // list is looked up again on every poll, so the wait keeps working while the fragment's
        // view is still being created.
        idleUntil(() -> count(list(centre, GiftListFragment.class)) > 2 && laidOutRow(list(centre, GiftListFragment.class), 0) != null);
        assertEquals("[星辰战纪]星辰新手礼包", text(laidOutRow(list(centre, GiftListFragment.class), 0), R.id.gift_name_tv));
        click(receiveButton(list(centre, GiftListFragment.class), 0));
        // The wait needs both the new code row on the server and the dialog with its code view,
        // since either may arrive last.
        idleUntil(() -> codeOf("10201", "1002") != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.gift_code_tv) != null);
        // The code shown in the dialog must equal the one the server stored for 1002.
        assertEquals(codeOf("10201", "1002"), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gift_code_tv)).getText().toString());

        // The my gifts tab shows MyGiftFragment in the same activity; the wait is for three rows
        // of 1002's codes.
        click(centre.findViewById(R.id.my_gift_tv));
        idleUntil(() -> count(list(centre, MyGiftFragment.class)) == 3 && laidOutRow(list(centre, MyGiftFragment.class), 0) != null);
        assertEquals("2027-06-30 23:59", text(laidOutRow(list(centre, MyGiftFragment.class), 0), R.id.validTxtV));
        // a received gift names no game to download, so its download button does nothing
        click(laidOutRow(list(centre, MyGiftFragment.class), 0).findViewById(R.id.btnDownload));
    }

    @Test
    public void receivedVipGiftIsListedAsReceivedAndItsPageShowsItsDates() {
        login("1001");
        // User 1001 receives the first VIP gift of game 101.
        RecyclerView vip = vipGifts(gameGifts(101));
        click(receiveButton(vip, 0));
        idleUntil(() -> "已领取".equals(text(laidOutRow(vip, 0), R.id.receive_btn)));

        // A fresh screen for the same game is built, so the received label below must come from
        // loaded data, not from the earlier screen's state.
        GameGiftDetailActivity again = gameGifts(101);
        RecyclerView listed = vipGifts(again);
        assertEquals("已领取", text(laidOutRow(listed, 0), R.id.receive_btn));
        click(laidOutRow(listed, 0));
        GiftContentDetailActivity page = next(again, GiftContentDetailActivity.class);
        // The detail page joins the gift's start and end times into one range text.
        assertEquals("2026-12-10 00:00至2027-06-30 23:59", text(page.findViewById(android.R.id.content), R.id.expire_date_detail_tv));
    }

    /** The VIP tab of a game's gifts, loaded. */
    private static RecyclerView vipGifts(GameGiftDetailActivity detail) {
        // The default tab is first waited on so the tab switch happens after the first load.
        RecyclerView list = detail.findViewById(R.id.gift_list_rcv);
        idleUntil(() -> count(list) >= 1);
        click(((ViewGroup) detail.findViewById(R.id.top_tab_bar_sftv)).getChildAt(1));
        // Waiting for a name containing VIP keeps the default tab's rows from being taken for the
        // VIP tab's rows, since both use the same RecyclerView.
        idleUntil(() -> laidOutRow(list, 0) != null && text(laidOutRow(list, 0), R.id.gift_name_tv).contains("VIP"));
        return list;
    }

    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        // page gives the fragment's view, and its recyclerView is the list inside it.
        return page(activity, type).findViewById(R.id.recyclerView);
    }
}
