/*
 * Opens the exchange hub as user 1001 and follows each of its tabs to an account detail page,
 * checking the lists against the test server's data. openHub must run first, because tab() and
 * detail() both use the hub field it sets. tab() clicks a child of the side tab bar and waits
 * until the requested list is shown. detail() takes the activity the hub started and waits for its
 * comments to load.
 */
package com.quavivo.text.older;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.ui.activity.account.AccountOrderDisplaceActivity;
import com.quavivo.text.ui.activity.account.OfficialAccountDetialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The exchange hub (AccountOrderDisplaceActivity): official accounts as cards, platform accounts
 * with their price filter, players' released accounts in two orders; each opens its detail page.
 */
public class ExchangeHubTest extends ServerTest {

    private AccountOrderDisplaceActivity hub;

    private void openHub() {
        login("1001");
        hub = Robolectric.buildActivity(AccountOrderDisplaceActivity.class).setup().get();
    }

    /**
     * Clicks the tab at the given position and returns the list once it is shown, so callers can
     * read rows straight away.
     */
    private View tab(int position, int listId) {
        ((ViewGroup) hub.findViewById(R.id.side_tab_bar_sftv)).getChildAt(position).performClick();
        idleUntil(() -> hub.findViewById(listId) != null && hub.findViewById(listId).isShown());
        return hub.findViewById(listId);
    }

    /**
     * The detail activity is taken from what the hub started, then held until its comment header
     * has loaded.
     */
    private OfficialAccountDetialActivity detail() {
        OfficialAccountDetialActivity detail = next(hub, OfficialAccountDetialActivity.class);
        idleUntil(() -> text(detail, R.id.comment_count_tv).startsWith("全部评论（"));
        return detail;
    }

    @Test
    public void tappingAnOfficialCardOpensItsAccount() {
        openHub();
        // The pager is ready once its adapter holds three official cards.
        idleUntil(() -> hub.findViewById(R.id.account_banner_pager) != null
                && ((ViewPager) hub.findViewById(R.id.account_banner_pager)).getAdapter().getCount() == 3);
        // the card of the first game, with the game's other accounts below it
        assertEquals(2, count(hub.findViewById(R.id.other_account_list_rcv)));

        View wrapper = hub.findViewById(R.id.wrapper_touch_rrl);
        float x = wrapper.getWidth() / 2f;
        // A down event and an up event 50 ms apart at one point make a tap. x is the middle of the
        // wrapper, and y is 150dp turned into pixels by the screen density, so the same point is
        // hit at any density.
        float y = 150 * hub.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wrapper.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        OfficialAccountDetialActivity detail = detail();
        // The tapped card is expected to open account 4101, whose page shows two comments.
        assertEquals("4101", detail.getIntent().getStringExtra(OfficialAccountDetialActivity.ACCOUNT_ID));
        View page = detail.getWindow().getDecorView();
        assertEquals("星海远征", text(page, R.id.account_game_name_tv));
        assertEquals("全部评论（2）", text(page, R.id.comment_count_tv));
        assertEquals("机甲配置很全。", text(row(detail.findViewById(R.id.comment_rcv), 0), R.id.expand_text_view));
    }

    @Test
    public void platformAccountsAreFilteredByExchangePriceAndOpenForRent() {
        openHub();
        RecyclerView accounts = (RecyclerView) tab(1, R.id.account_item_rcv);
        row(accounts, 4);
        // Five platform accounts are listed before any filter is applied.
        assertEquals(5, count(accounts));

        hub.findViewById(R.id.displace_money_btn_tv).performClick();
        type(hub, R.id.start_money_edt, "15");
        type(hub, R.id.end_money_edt, "30");
        hub.findViewById(R.id.submit_btn).performClick();
        // A price range of 15 to 30 keeps two of the five, and the test waits for the list to
        // shrink to them.
        idleUntil(() -> count(accounts) == 2);
        // 4205 (16) and 4203 (20), newest first
        assertEquals("置换条件：16通用V币", text(row(accounts, 0), R.id.displace_request_tv));
        assertEquals("极速狂飙", text(row(accounts, 1), R.id.game_name_tv));

        // The info block of row 1, which is 4203, opens that account's detail page, which shows a
        // rent price of 8 V豆 an hour.
        row(accounts, 1).findViewById(R.id.game_detail_info_ll).performClick();
        OfficialAccountDetialActivity detail = detail();
        assertEquals("租用条件8 V豆每小时", text(detail, R.id.auv_account_rent_request_tv));
    }

    @Test
    public void playersAccountsComeMostViewedOrNewestAndCountTheirViews() {
        openHub();
        RecyclerView released = (RecyclerView) tab(2, R.id.user_account_rcv);
        // Four released accounts load in the default most-viewed order, with 剑影江湖 first.
        idleUntil(() -> count(released) == 4);
        assertEquals("剑影江湖", text(row(released, 0), R.id.game_name_tv));

        // Sorting by newest puts 魔域守卫 first.
        hub.findViewById(R.id.sort_newest_tv).performClick();
        idleUntil(() -> text(row(released, 0), R.id.game_name_tv).equals("魔域守卫"));

        // 4303, the second newest
        row(released, 1).performClick();
        OfficialAccountDetialActivity detail = detail();
        assertEquals("4303", detail.getIntent().getStringExtra(OfficialAccountDetialActivity.ACCOUNT_ID));
        assertEquals("50元", text(detail, R.id.exchange_money_request_tv));
        // Opening 4303 is expected to add a view on the server, so the test waits until
        // browser_count reaches 13.
        idleUntil(() -> server.find("player_accounts", "releaseid", "4303").get("browser_count").getAsInt() == 13);
    }
}
