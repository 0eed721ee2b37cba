/*
 * Tests FindAccountActivity. A game, and optionally a platform and a server, are chosen through
 * picker dialogs, then 开始找号 opens FindAccountResultActivity. pick drives one picker: it waits for
 * the list to load, filters it down to one row with the search box and taps that row, which must
 * close the dialog. The result screen has three tabs that filter the find_acc_rcy list, and count
 * reads that list's size. The platform and server pickers refuse to open until a game is chosen.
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

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.FindAccountActivity;
import com.quavivo.text.uivtl.act.FindAccountResultActivity;
import com.quavivo.text.uivtl.act.OfficialAccountDetailPortraitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finding accounts: pick a game, platform and server, then see the official, platform and player results. */
public class FindAccountTest extends HomeTest {

    /**
     * Builds a new activity on each call; the last test relies on two calls not sharing a choice.
     */
    private static FindAccountActivity open() {
        return Robolectric.buildActivity(FindAccountActivity.class, new Intent()).setup().get();
    }

    /** Opens a picker, searches it for the entry and taps the entry once the server's list shows it. */
    private static void pick(FindAccountActivity find, int picker, String entry) {
        find.findViewById(picker).findViewById(R.id.top_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // The list fills from the server, and filtering before it loads could match nothing.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ((EditText) dialog.findViewById(R.id.search_edt)).setText(entry);
        dialog.findViewById(R.id.search_iv).performClick();
        // Requiring exactly one row shows the search box filtered the list, not just that the
        // entry happened to be visible.
        idleUntil(() -> withText(list, entry) != null && list.getAdapter().getItemCount() == 1);
        tap(list, entry);
        // Tapping the entry must also dismiss the picker.
        assertTrue(!dialog.isShowing());
    }

    private static int count(FindAccountResultActivity result) {
        // The explicit type argument makes findViewById return a RecyclerView, so getAdapter can
        // be called on it.
        return result.<RecyclerView>findViewById(R.id.find_acc_rcy).getAdapter().getItemCount();
    }

    @Test
    public void findTheAccountsOfAGame() {
        FindAccountActivity find = open();
        pick(find, R.id.select_game_view, "星海远征");
        tap(find, "开始找号");
        FindAccountResultActivity result = next(find, FindAccountResultActivity.class);
        // Each tab label joins a name with a count, for example 官方共享3 for three official accounts.
        idleUntil(() -> shows(result, "官方共享3"));
        // booking is open, so the cards count down instead of showing 已过期
        assertFalse(shows(result, result.getString(R.string.expired)));
        assertTrue(shows(result, "平台共享2") && shows(result, "玩家共享1"));
        // With no platform or server picked, the breadcrumb shows 全部平台 and 全部区服.
        assertTrue(shows(result, "星海远征>全部平台>全部区服"));
        // The official tab is selected first, so its three accounts fill the list.
        assertEquals(3, count(result));
        tap(result, "平台共享2");
        idleUntil(() -> count(result) == 2);
        tap(result, "玩家共享1");
        idleUntil(() -> count(result) == 1);
        tap(result, "官方共享3");
        idleUntil(() -> count(result) == 3);
        // The scroll brings the last card into view so its 2人 label can be tapped; that card's
        // account is 4103.
        result.findViewById(R.id.find_acc_rcy).scrollBy(0, 3000);
        tap(result, "2人");
        assertEquals(4103L, next(result, OfficialAccountDetailPortraitActivity.class).getIntent().getLongExtra("account_id", 0));
    }

    @Test
    public void platformAndServerNarrowTheSearchAndNeedAGameFirst() {
        FindAccountActivity find = open();
        find.findViewById(R.id.select_platform_view).findViewById(R.id.top_layout).performClick();
        // reset clears the first toast, so the second assertion can't pass on a leftover message.
        assertEquals(find.getString(R.string.please_select_game), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        find.findViewById(R.id.select_service_view).findViewById(R.id.top_layout).performClick();
        assertEquals(find.getString(R.string.please_select_game), ShadowToast.getTextOfLatestToast());
        // Neither picker contacted the server before a game was chosen.
        assertTrue(!asked(AppApi.SEARCH_GAME_QF));

        pick(find, R.id.select_game_view, "剑影江湖");
        pick(find, R.id.select_platform_view, "安卓专服");
        pick(find, R.id.select_service_view, "青龙服");
        tap(find, "开始找号");
        FindAccountResultActivity result = next(find, FindAccountResultActivity.class);
        idleUntil(() -> shows(result, "平台共享1"));
        // One platform and one server leave a single platform account and none in the other two
        // groups.
        assertTrue(shows(result, "剑影江湖>安卓专服>青龙服") && shows(result, "官方共享0") && shows(result, "玩家共享0"));
    }

    @Test
    public void searchWithNothingChosenIsRefused() {
        // a game picked on an earlier visit is not carried over
        pick(open(), R.id.select_game_view, "星海远征");
        FindAccountActivity find = open();
        tap(find, "开始找号");
        // With nothing chosen, the search is refused by a toast and no activity is queued.
        assertEquals("请选择游戏或平台", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(find).getNextStartedActivity());
    }
}
