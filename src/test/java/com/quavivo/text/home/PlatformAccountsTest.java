/*
 * Tests the platform account screens and renting. detail opens AuvAccountDetailPortraitActivity
 * and waits until the comments request was sent and a real price shows. rent taps 租用, checks that
 * the picker starts at two hours with the expected cost, and confirms. rentals and beans read the
 * server's rentals table and a user's wd balance to check the outcome. A rent costs its hours
 * times the hourly price, taken from the balance.
 */
package com.quavivo.text.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.AuvAndPlayerAccountActivity;
import com.quavivo.text.uivtl.act.AuvHotAccountActivity;
import com.quavivo.text.uivtl.act.OfficialAccountOrderNaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Platform accounts: the list and its sort, a hot game's accounts, renting one for V-beans. */
public class PlatformAccountsTest extends HomeTest {

    private static AuvAccountDetailPortraitActivity detail(long id) {
        AuvAccountDetailPortraitActivity detail = Robolectric.buildActivity(AuvAccountDetailPortraitActivity.class,
                new Intent().putExtra("account_id", id)).setup().get();
        // The price first reads 0 V豆/小时, so any other price text marks the account as loaded.
        idleUntil(() -> asked(AppApi.OFFICIAL_SHARE_ACCOUNT_COMMENT) && !shows(detail, "0 V豆/小时"));
        return detail;
    }

    /** Taps 租用 and confirms the hours the picker starts with; returns the pop-up. */
    private static PopupWindow rent(AuvAccountDetailPortraitActivity detail, String cost) {
        tap(detail, "租用");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The hours value is the text right after its label in the pop-up's text list.
        assertEquals("02", texts(popup.getContentView()).get(texts(popup.getContentView()).indexOf("租用时长（小时）") + 1));
        assertTrue(texts(popup.getContentView()).contains(cost));
        tap(popup.getContentView(), "确认租用");
        return popup;
    }

    private static int rentals(String user, String account) {
        // Counts every rental row this user holds for the account, so repeated rents add up.
        return (int) server.rows("rentals", "user_id", user).stream()
                .filter(r -> r.get("accountid").getAsString().equals(account)).count();
    }

    private static long beans(String user) {
        return server.find("users", "id", user).get("wd").getAsLong();
    }

    @Test
    public void browseSortAndRentAnAccount() {
        login("1001");
        AuvAndPlayerAccountActivity share = Robolectric.buildActivity(AuvAndPlayerAccountActivity.class,
                new Intent().putExtra("content", 0)).setup().get();
        RecyclerView all = share.findViewById(R.id.all_account_rcv);
        // Waits for both the hot games header and a known time text before sorting.
        idleUntil(() -> shows(share, "热门游戏") && shows(share, "2026-12-16 18:00"));
        // the first tap on 排序 puts the most rented first
        tap(share, "排序");
        // After sorting, 青龙服 must come before 一区 in the all-accounts list.
        idleUntil(() -> texts(all).indexOf("青龙服") < texts(all).indexOf("一区"));

        // a hot game opens on its icon
        View game = withText(share.findViewById(R.id.hot_account_rcv), "星海远征");
        ((View) game.getParent()).findViewById(R.id.game_icon_riv).performClick();
        AuvHotAccountActivity hot = next(share, AuvHotAccountActivity.class);
        assertTrue(shows(hot, "一区") && shows(hot, "二区"));
        tap(hot, "一区");
        AuvAccountDetailPortraitActivity detail = next(hot, AuvAccountDetailPortraitActivity.class);
        idleUntil(() -> shows(detail, "10 V豆/小时") && shows(detail, "全部评论（1）"));
        assertTrue(headerSpans(detail));

        // at least two hours: 2 × 10 beans
        PopupWindow popup = rent(detail, "20");
        idleUntil(() -> !popup.isShowing());
        assertEquals(detail.getString(R.string.get_account_success), ShadowToast.getTextOfLatestToast());
        // Taking 20 beans leaves 480, so user 1001 started with 500.
        assertEquals(480, beans("1001"));
        assertEquals(1, rentals("1001", "4201"));
        assertEquals(2, server.find("rentals", "accountid", "4201").get("hours").getAsInt());
        // The newest cost record is the last entry in the table.
        JsonObject bill = server.table("cost_records").get(server.table("cost_records").size() - 1).getAsJsonObject();
        assertEquals("1001 20", bill.get("user_id").getAsString() + " " + bill.get("pay_comm_vb").getAsString());

        tap(detail, "转号");
        OfficialAccountOrderNaviActivity order = next(detail, OfficialAccountOrderNaviActivity.class);
        // Type 2 marks a platform account for the order screen.
        assertEquals(2, order.getIntent().getIntExtra("account_type", 0));
    }

    @Test
    public void tooFewBeansOrRentedAlreadyIsRefused() {
        login("1002");
        AuvAccountDetailPortraitActivity detail = detail(4202);
        // 2 hours × 15 = 30 beans, and 1002 has 20; then someone else rents it, and it is taken
        PopupWindow popup = rent(detail, "30");
        // The refusal leaves the pop-up open, and no beans or rental are taken.
        awaitToast("400----豆子不足");
        assertTrue(popup.isShowing());
        assertEquals(20, beans("1002"));
        assertEquals(0, rentals("1002", "4202"));

        login("1001");
        rent(detail(4202), "30");
        // The count reaches 2 after one rent here, so 1001 already held one rental of 4202.
        idleUntil(() -> rentals("1001", "4202") == 2);
        login("1002");
        rent(detail(4202), "30");
        // With the account now rented, user 1002 is refused with 402.
        awaitToast("402----领号失败");
    }
}
