/*
 * Covers the my shares screen and its history screen: official bookings, platform rentals and
 * player releases, each on its own fragment page chosen by tapping a layout. Tests open the screen
 * through openMyMenu as user 1001 and act on list rows. They use cancel for confirmed
 * cancellations and the history's delete mode for hiding rows. Results are checked in the toast
 * and in the server's orders, rentals and player_accounts rows. The last test recreates the
 * history activity and counts requests to the player history path.
 */
package com.quavivo.text.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.MyShareActivity;
import com.quavivo.text.uivtl.act.MyShareHistoryActivity;
import com.quavivo.text.uivtl.fragment.MyOfficialAccountFragment;
import com.quavivo.text.uivtl.fragment.MyPlatformAccountFragment;
import com.quavivo.text.uivtl.fragment.MyPlayerAccountFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My shares: my bookings and releases of official, platform and player accounts, and their history. */
public class MyShareJobTest extends MineTest {

    /** Taps a row's cancel button, answers yes in the bottom dialog and waits for the list to shrink. */
    private static void cancel(RecyclerView list, int position, int button, int rowsLeft) {
        // The button to tap is passed in because each page names its cancel button differently,
        // such as cancel_tv, btn_cancel_release and btn_cancel_apply.
        click(laidOutRow(list, position).findViewById(button));
        // The confirm dialog opened by the tap is taken to be the latest one shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_tv));
        // rowsLeft is the count expected after the cancel, for example 2 rows before and 1 after.
        idleUntil(() -> count(list) == rowsLeft);
    }

    @Test
    public void officialBookingIsCancelled() {
        MyShareActivity share = openMyMenu(MENU_SHARE, MyShareActivity.class);
        RecyclerView official = page(share, MyOfficialAccountFragment.class).findViewById(R.id.recyclerView);
        idleUntil(() -> count(official) == 2);
        // Row 1 is the booking still pending, the one cancelled next.
        assertEquals("预约中", text(laidOutRow(official, 1), R.id.order_status));
        cancel(official, 1, R.id.cancel_tv, 1);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Cancelling keeps the order on the server with its status changed, rather than deleting
        // it.
        assertEquals("已取消", server.find("orders", "bespeakid", "9001").get("status").getAsString());
    }

    @Test
    public void platformRentalIsRevivedAndRenewedAndExchangeCancelled() {
        MyShareActivity share = openMyMenu(MENU_SHARE, MyShareActivity.class);
        click(share.findViewById(R.id.platform_layout));
        View platform = page(share, MyPlatformAccountFragment.class);
        RecyclerView list = platform.findViewById(R.id.recyclerView);
        idleUntil(() -> count(list) == 2 && laidOutRow(list, 1) != null);
        // Row 1's revive button is tapped; its toast is awaited before renewing the same rental.
        click(laidOutRow(list, 1).findViewById(R.id.easter_tv));
        awaitToast("复活成功");
        click(laidOutRow(list, 1).findViewById(R.id.again_rent_tv));
        // Renewing opens a popup window, not a dialog, so its confirm button is found through the
        // application's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_pay_btn));
        awaitToast("领取成功");
        // After the renewal, rental 9001 holds 4 hours on the server.
        assertEquals(4, server.find("rentals", "id", "9001").get("hours").getAsInt());
        click(platform.findViewById(R.id.exchange_acc_tv));
        // The exchange view refills the same list, so the wait also needs a cancel_tv in row 0 to
        // be sure the exchange rows are shown.
        idleUntil(() -> count(list) == 2 && laidOutRow(list, 0) != null && laidOutRow(list, 0).findViewById(R.id.cancel_tv) != null);
        cancel(list, 0, R.id.cancel_tv, 1);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", server.find("orders", "bespeakid", "9011").get("status").getAsString());
    }

    @Test
    public void playerReleaseIsWithdrawnAndApplicationCancelled() {
        MyShareActivity share = openMyMenu(MENU_SHARE, MyShareActivity.class);
        click(share.findViewById(R.id.player_layout));
        View player = page(share, MyPlayerAccountFragment.class);
        RecyclerView list = player.findViewById(R.id.recyclerView);
        idleUntil(() -> count(list) == 2);
        // Withdrawing release 4301 leaves one row on the player page.
        cancel(list, 0, R.id.btn_cancel_release, 1);
        assertEquals("取消发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", server.find("player_accounts", "releaseid", "4301").get("status").getAsString());

        click(player.findViewById(R.id.exchange_acc_tv));
        // The applications view reuses the list; the wait looks for the apply-cancel button so the
        // old release rows are not used.
        idleUntil(() -> count(list) == 2 && laidOutRow(list, 0).findViewById(R.id.btn_cancel_apply) != null);
        cancel(list, 0, R.id.btn_cancel_apply, 1);
        assertEquals("已取消", server.find("orders", "bespeakid", "9021").get("status").getAsString());
    }

    @Test
    public void historyRowsAreDeleted() {
        MyShareActivity share = openMyMenu(MENU_SHARE, MyShareActivity.class);
        click(share.findViewById(R.id.my_history_tv));
        MyShareHistoryActivity history = next(share, MyShareHistoryActivity.class);
        RecyclerView official = page(history, MyOfficialAccountFragment.class).findViewById(R.id.recyclerView);
        idleUntil(() -> count(official) == 2);
        assertEquals("预约成功", text(laidOutRow(official, 0), R.id.order_status));
        // del_tv puts the history into delete mode; tapping a row then selects it, and the delete
        // button shows the number selected.
        click(history.findViewById(R.id.del_tv));
        click(laidOutRow(official, 0).findViewById(R.id.account_info_ll));
        Button delete = history.findViewById(R.id.del_btn);
        assertEquals("删除(1)", delete.getText().toString());
        click(delete);
        idleUntil(() -> count(official) == 1);
        // Deleting from the history sets hidden_by_owner to 1 on order 9002 while the order row
        // stays on the server.
        assertEquals(1, server.find("orders", "bespeakid", "9002").get("hidden_by_owner").getAsInt());
    }

    @Test
    public void endedRentalIsDeletedFromTheHistory() {
        MyShareActivity share = openMyMenu(MENU_SHARE, MyShareActivity.class);
        click(share.findViewById(R.id.my_history_tv));
        MyShareHistoryActivity history = next(share, MyShareHistoryActivity.class);
        click(history.findViewById(R.id.platform_layout));
        RecyclerView rentals = page(history, MyPlatformAccountFragment.class).findViewById(R.id.recyclerView);
        idleUntil(() -> count(rentals) == 2 && laidOutRow(rentals, 0) != null);
        // The ended rental in row 0 shows the expired label before it is deleted.
        assertEquals("已过期", text(laidOutRow(rentals, 0), R.id.remain_time_tv));
        click(history.findViewById(R.id.del_tv));
        click(laidOutRow(rentals, 0).findViewById(R.id.account_info_ll));
        click(history.findViewById(R.id.del_btn));
        idleUntil(() -> count(rentals) == 1);
        // As with orders, the rental row stays and is marked hidden_by_owner.
        assertEquals(1, server.find("rentals", "id", "9002").get("hidden_by_owner").getAsInt());
    }

    @Test
    public void recreatedHistoryStillListsTheHistory() {
        MyShareActivity share = openMyMenu(MENU_SHARE, MyShareActivity.class);
        click(share.findViewById(R.id.my_history_tv));
        ActivityController<MyShareHistoryActivity> controller =
                Robolectric.buildActivity(MyShareHistoryActivity.class, shadowOf(share).getNextStartedActivity()).setup();
        settle();
        // as after the process was ended in the background: the pages come back without the app
        MyShareHistoryActivity history = controller.recreate().get();
        click(history.findViewById(R.id.platform_layout));
        RecyclerView rentals = page(history, MyPlatformAccountFragment.class).findViewById(R.id.recyclerView);
        idleUntil(() -> count(rentals) == 2 && laidOutRow(rentals, 0) != null);
        assertEquals("已过期", text(laidOutRow(rentals, 0), R.id.remain_time_tv));
        // the player page asked for its history again, not for the current list
        page(history, MyPlayerAccountFragment.class);
        // path turns the API constant into the request path the server records; the count is over
        // the whole test, both before and after recreation.
        assertEquals(2, server.requests().stream().filter(path(AppApi.PLAYER_HISTORY_ACCOUT)::equals).count());
    }
}
