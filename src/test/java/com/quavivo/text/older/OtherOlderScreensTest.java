/*
 * Each test builds its screen with Robolectric.buildActivity(...).setup(), which takes it through
 * create, start and resume, and then reads views by resource id. Screens that load from the test
 * server are polled with idleUntil before any assertion is made. Dialogs are picked up afterwards
 * as the latest one the shadows recorded, so each check refers to the dialog opened by the click
 * just before it. The network test relies on the connectivity shadow: the first activity is built
 * with the default network, and the second after the active network has been cleared.
 */
package com.quavivo.text.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.ui.activity.SettingActivity;
import com.quavivo.text.ui.activity.account.AccountShareNewActivity;
import com.quavivo.text.ui.activity.account.MoreShareAccountListActivity;
import com.quavivo.text.ui.activity.account.MyPageActivity;
import com.quavivo.text.uivtl.act.VtlMainActivity;
import com.quavivo.text.util.AppLoginControl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Older screens nothing in the app starts, opened by the Intent their host would send: the list of
 * more shared accounts, the card gallery, my page, the old settings, and BaseAct's network tip.
 */
public class OtherOlderScreensTest extends ServerTest {

    /**
     * Builds a bean that holds only the game name and money the list rows show; every other field
     * keeps its default.
     */
    private static AccountDetialBean account(String game, float money) {
        AccountDetialBean bean = new AccountDetialBean();
        bean.setGamename(game);
        bean.setMoney(money);
        return bean;
    }

    @Test
    public void moreSharedAccountsShowsTheAccountsPassedToIt() {
        // An ArrayList is used so the list can travel in the Intent as a Serializable extra, under
        // the "listBean" key.
        ArrayList<AccountDetialBean> list = new ArrayList<>();
        list.add(account("星海远征", 40));
        list.add(account("剑影江湖", 35.5f));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreShareAccountListActivity.class);
        intent.putExtra("title", "平台分享");
        intent.putExtra("type", "PLATFROM_ACCOUNT_TYPE");
        intent.putExtra("listBean", list);
        MoreShareAccountListActivity more = Robolectric.buildActivity(MoreShareAccountListActivity.class, intent).setup().get();

        RecyclerView rows = more.findViewById(R.id.recyclerView);
        // Two beans in give two rows out; row index 1 is the second bean, whose money of 35.5f is
        // expected to show as "35.5".
        assertEquals(2, count(rows));
        assertEquals("剑影江湖", text(row(rows, 1), R.id.gameNameTxtV));
        assertEquals("35.5", text(row(rows, 1), R.id.tv_exchange));
    }

    @Test
    public void theCardGalleryOpensTheOrderForm() {
        AccountShareNewActivity gallery = Robolectric.buildActivity(AccountShareNewActivity.class).setup().get();
        ViewPager cards = gallery.findViewById(R.id.account_banner_pager);
        // The gallery's pager is expected to hold five cards without any server data, the first
        // described as "content 0".
        assertEquals(5, cards.getAdapter().getCount());
        assertEquals("content 0", text(cards.getChildAt(0), R.id.account_desc_tv));

        gallery.findViewById(R.id.test_btn).performClick();
        // The test button should raise a popup that contains the order form's password field.
        popupWith(R.id.password_et);
    }

    @Test
    public void myPageShowsMyOfficialBookingsAndRecycling() {
        // My page loads the bookings of the signed-in user, so login has to happen before the
        // activity is built.
        login("1001");
        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        // The list is looked up only once idleUntil finds it, and its rows are awaited separately,
        // since user 1001's two bookings come from the server.
        idleUntil(() -> page.findViewById(R.id.recyclerView) != null);
        RecyclerView bookings = page.findViewById(R.id.recyclerView);
        idleUntil(() -> count(bookings) == 2);

        ViewGroup tabs = page.findViewById(R.id.top_tab_bar_sftv);
        // Clicking the title inside the fourth tab (index 3) switches to the recycling page, found
        // by the tag "ACCOUNT_RCYING_PAGE"; both the fragment and its view must exist before its
        // list can be read.
        tabs.getChildAt(3).findViewById(R.id.tab_title_tv).performClick();
        idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("ACCOUNT_RCYING_PAGE") != null
                && page.getSupportFragmentManager().findFragmentByTag("ACCOUNT_RCYING_PAGE").getView() != null);
        RecyclerView recycling = page.getSupportFragmentManager().findFragmentByTag("ACCOUNT_RCYING_PAGE")
                .getView().findViewById(R.id.recyclerView);
        idleUntil(() -> count(recycling) > 0);
        // Once recycling is shown, the bookings list is expected to be hidden rather than removed,
        // so the earlier reference can still be checked.
        assertFalse(bookings.isShown());
    }

    @Test
    public void oldSettingsShowTheGuideAboutAndUpdateAndSignOut() {
        login("1001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Each row of the old settings opens a dialog, and ShadowDialog.getLatestDialog returns
        // the one just shown.
        click(settings.findViewById(R.id.llt_gongneng));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.cancel_iv).performClick();
        assertFalse(guide.isShowing());

        click(settings.findViewById(R.id.llt_about_my));
        Dialog about = ShadowDialog.getLatestDialog();
        // The about dialog's fields sit in its window's decor view, so they are looked up through
        // getWindow.
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.titleTxtV));
        assertEquals("V豆共享 1.0", text(about.getWindow().getDecorView(), R.id.contentTxtV));

        click(settings.findViewById(R.id.llt_check_version));
        // The version check asks the server, so the alert is awaited; its positive button should
        // start an ACTION_VIEW intent carrying the download address.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://sdk.app.example/download/quavivo-2.0.0.apk", download.getDataString());

        settings.findViewById(R.id.llt_exit).performClick();
        // Signing out finishes the settings screen and should leave the app signed out.
        idleUntil(settings::isFinishing);
        assertFalse(AppLoginControl.isLogin());
    }

    @Test
    public void baseActShowsTheNetworkTipWhileOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        VtlMainActivity online = Robolectric.buildActivity(VtlMainActivity.class).setup().get();
        assertEquals(View.GONE, online.findViewById(R.id.ll_network_tip).getVisibility());

        // Clearing the active network info makes the app see itself as offline, and a fresh
        // activity is built so the tip is judged against that state.
        shadowOf(cm).setActiveNetworkInfo(null);
        VtlMainActivity offline = Robolectric.buildActivity(VtlMainActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.ll_network_tip).getVisibility());
    }
}
