/*
 * Covers V豆 recharge orders placed through RechargeVbActivity, reached from the VIP page or the
 * wallet grid, and what the server keeps afterwards. Each paying test checks the newest order's
 * payment, money and status, which stays unpaid because the payment step comes back cancelled.
 * rechargeScreen signs in 1001, builds the screen directly and passes its decor view to amounts
 * before returning it.
 */
package com.quavivo.text.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quavivo.server.WalletRoutes;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.RechargeVbActivity;
import com.quavivo.text.uivtl.act.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge V豆: my page → VIP page → 去充值 → amount and pay way → order (RECHANGE_WB) → the payment
 * service, whose stand-ins (Alipay, and WeChat through the JFPay SDK) leave the order unpaid.
 */
public class RechargeJobTest extends WalletTest {

    private RechargeVbActivity rechargeScreen() {
        login("1001");
        RechargeVbActivity recharge = Robolectric.buildActivity(RechargeVbActivity.class).setup().get();
        amounts(recharge.getWindow().getDecorView());
        return recharge;
    }

    @Test
    public void alipayRechargeFromVipPageComesBackUnpaid() {
        login("1001");
        HomePageActivity home = myPage();
        click(home.findViewById(R.id.vip_tv));
        VipActivity vip = next(home, VipActivity.class);
        click(vip.findViewById(R.id.recharge_tv));
        RechargeVbActivity recharge = next(vip, RechargeVbActivity.class);
        chooseAmount(recharge.getWindow().getDecorView(), 1);
        // Amount cell 1 shows 1000 V豆 and makes an order of 100.00.
        assertEquals("1000", text(recharge, R.id.vdTxtV));
        click(recharge.findViewById(R.id.payTxtV));
        awaitToast("用户取消支付");
        JsonObject order = WalletRoutes.orders(server, "1001").get(0);
        assertEquals("alipay", order.get("payment").getAsString());
        assertEquals("100.00", order.get("money").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // The user's money stays at 100, as the unpaid order credits nothing.
        assertEquals("100", server.find("users", "id", "1001").get("money").getAsString());
    }

    @Test
    public void weixinThroughJfpayComesBackCancelled() {
        RechargeVbActivity recharge = rechargeScreen();
        // A typed amount of 30 replaces a grid cell and becomes an order of 30.00.
        type(recharge, R.id.moneyEdt, "30");
        click(recharge.findViewById(R.id.wx_rl));
        assertTrue(recharge.findViewById(R.id.wx_rb).isSelected());
        assertFalse(recharge.findViewById(R.id.zfb_rb).isSelected());
        click(recharge.findViewById(R.id.payTxtV));
        awaitToast("取消支付");
        JsonObject order = WalletRoutes.orders(server, "1001").get(0);
        assertEquals("jfpay", order.get("payment").getAsString());
        // The WeChat choice reaches the server as payment jfpay with enum_index 2.
        assertEquals(2, order.get("enum_index").getAsInt());
        assertEquals("30.00", order.get("money").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
    }

    @Test
    public void typedAmountIsCheckedBeforeAnyOrder() {
        RechargeVbActivity recharge = rechargeScreen();
        EditText money = recharge.findViewById(R.id.moneyEdt);
        money.setText("60000");
        assertEquals("一次最多只能充值50000", ShadowToast.getTextOfLatestToast());
        // Typing above the cap toasts and clamps the field to 50000.
        assertEquals("50000", money.getText().toString());
        money.setText("0");
        click(recharge.findViewById(R.id.payTxtV));
        assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());
        // Neither check lets a RECHANGE_WB request reach the server.
        assertFalse(asked(AppApi.RECHANGE_WB));
    }

    @Test
    public void signedOutUserGetsTheServersRefusal() {
        RechargeVbActivity recharge = walletEntry(0, RechargeVbActivity.class);
        chooseAmount(recharge.getWindow().getDecorView(), 0);
        click(recharge.findViewById(R.id.payTxtV));
        // The server refuses the signed-out order, so recharge_orders keeps its 4 existing rows.
        awaitToast("1001==请先登录");
        assertEquals(4, server.table("recharge_orders").size());
    }
}
