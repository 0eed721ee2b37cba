/*
 * Drives the older account center against the test server through its side menu. centerPage opens
 * AccountInfoActivity, taps the side menu's second row and then a row of the pop-up kept by
 * AccountAdapter's shared instance, so each test picks its page by pop-up row: 0 for recharge, 1
 * for activities. Tests then check both the screen and the server's tables, such as the new
 * order's fields or user 1001's wd balance.
 */
package com.quavivo.text.wallet;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.quavivo.server.WalletRoutes;
import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountAdapter;
import com.quavivo.text.ui.activity.account.AccountInfoActivity;
import com.quavivo.text.ui.fragment.active.ActiveFragment;
import com.quavivo.text.ui.fragment.active.DialySignFragment;
import com.quavivo.text.ui.fragment.active.ShareAppFragment;
import com.quavivo.text.ui.fragment.active.VipEntranceFragment;
import com.quavivo.text.ui.fragment.pay.PayDetailFragment;
import com.quavivo.text.ui.fragment.pay.PaymentFragment;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older account center: its 充值中心 (recharge) and 活动中心 (sign-in, VIP, share) pages. */
public class AccountCenterJobTest extends WalletTest {

    /** The account center's side menu: 账号中心 → its pop-up's row. */
    private static AccountInfoActivity centerPage(int popupRow) {
        AccountInfoActivity center = Robolectric.buildActivity(AccountInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class)).setup().get();
        RecyclerView side = center.findViewById(R.id.accountFuncRV);
        click(row(side, 1));
        // The pop-up's rows are reached through the adapter singleton's mWindow field rather than
        // the activity, and exist only after the click above.
        RecyclerView popup = AccountAdapter.getInstance().mWindow.getContentView().findViewById(R.id.pop_func_rcv);
        click(row(popup, popupRow));
        return center;
    }

    @Test
    public void rechargeCenterOrdersThroughThePayWayChosen() {
        login("1001");
        AccountInfoActivity center = centerPage(0);
        View payment = page(center, PaymentFragment.class);
        // Waiting for the balance text 100 ensures the account data has loaded before a pay way is
        // chosen.
        idleUntil(() -> "100".equals(text(payment, R.id.vbTxtV)));
        click(row(payment.findViewById(R.id.recyclerView), 1));
        View detail = page(center, PayDetailFragment.class);
        // Amount cell 3 is expected to carry a 5000 V豆 bonus and make an order of 500.00.
        chooseAmount(detail, 3);
        assertEquals("赠送 5000 V豆", text(detail, R.id.vdTxtV));
        click(detail.findViewById(R.id.payTxtV));
        // The pay step ends in a cancel toast, yet the order stays on the server as unpaid with
        // payment jfpay.
        awaitToast("取消支付");
        JsonObject order = WalletRoutes.orders(server, "1001").get(0);
        assertEquals("jfpay", order.get("payment").getAsString());
        assertEquals("500.00", order.get("money").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
    }

    @Test
    public void activityCenterSignsInAndShowsTheVipLevel() {
        login("1001");
        AccountInfoActivity center = centerPage(1);
        View active = page(center, ActiveFragment.class);
        RecyclerView tabs = active.findViewById(R.id.recyclerView);
        click(row(tabs, 1).findViewById(R.id.item_parent_fl));
        RecyclerView days = page(center, DialySignFragment.class).findViewById(R.id.recyclerView);
        idleUntil(() -> count(days) == 7);
        click(row(days, 2));
        assertEquals("获得10 V豆", dialogText(R.id.contentTxtV));
        // Signing day 3 adds 10 to wd, so 1001 is expected to go from 500 to 510.
        assertEquals(510, server.find("users", "id", "1001").get("wd").getAsInt());

        click(row(tabs, 3).findViewById(R.id.item_parent_fl));
        View vip = page(center, VipEntranceFragment.class);
        // The VIP page reads rank 2, with 380 liveness still missing for the next rank.
        idleUntil(() -> "VIP 2".equals(text(vip, R.id.vip_rank_state_tv)));
        assertEquals("还剩380活跃度即可升级", text(vip, R.id.rankup_hint_tv));
    }

    @Test
    public void sharingTheAppEarnsItsReward() {
        login("1001");
        AccountInfoActivity center = centerPage(1);
        View share = page(center, ShareAppFragment.class);
        click(share.findViewById(R.id.share_wx));
        // With no matching package installed, the share is refused with a toast before any reward.
        assertEquals("分享失败，暂未安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Installing that package in the shadow package manager and setting ShareAction's outcome
        // to RESULT lets the second tap reach the reward dialog.
        shadowOf(center.getPackageManager()).installPackage(weixin);
        ShareAction.setOutcome(ShareAction.Outcome.RESULT);
        click(share.findViewById(R.id.share_wx));
        assertEquals("获得10 V豆", dialogText(R.id.contentTxtV));
        assertEquals(510, server.find("users", "id", "1001").get("wd").getAsInt());
    }
}
