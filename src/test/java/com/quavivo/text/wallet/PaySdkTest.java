/*
 * Checks the payment SDK's cashier screen and H5 pay helper without any payment going through.
 * Before each test, initSdk registers an init callback and the PayHandler payment callback, both
 * writing what they receive into results, so each test asserts the order and text of outcomes.
 * cashier builds a BankInfo with one balance way and two other ways, the second unavailable with a
 * limit of 10, and opens PayListActivity with it under the bankInfo extra.
 */
package com.quavivo.text.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.quavivo.text.R;
import com.zalrivel.pay.sdk.api.JFPaySdk;
import com.zalrivel.pay.sdk.app.controller.PayHandler;
import com.zalrivel.pay.sdk.app.entity.PayResult;
import com.zalrivel.pay.sdk.app.entity.bank.BankInfo;
import com.zalrivel.pay.sdk.app.entity.bank.PayWay;
import com.zalrivel.pay.sdk.app.listener.Callback;
import com.zalrivel.pay.sdk.app.listener.PaymentCallback;
import com.zalrivel.pay.sdk.app.ui.view.PayListActivity;
import com.zalrivel.pay.sdk.app.ui.view.PayProcessor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The payment SDK's cashier (PayListActivity, opened with the "bankInfo" its bank channel fetches)
 * and its H5 pay helper (PayProcessor): results reach the app's callback, never as paid here.
 */
public class PaySdkTest extends WalletTest {
    /**
     * Each test starts with an empty list: payment outcomes add "cancel", "paid" or "code
     * message", and init failures add "init message".
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void initSdk() {
        JFPaySdk.getInstance().jfPayInit(RuntimeEnvironment.getApplication(), new Callback() {
            public void onSuccess(Bundle bundle) {
            }

            public void onFail(int code, String msg) {
                results.add("init " + msg);
            }

            public void onCancel() {
            }
        });
        PayHandler.getInstance().setCallback(new PaymentCallback() {
            public void onCancel() {
                results.add("cancel");
            }

            public void onPaySuccess(String msg) {
                results.add("paid");
            }

            public void onPayFail(PayResult result) {
                results.add(result.errorCode + " " + result.errorMessage);
            }
        });
    }

    /**
     * Every way gets the same pay amount of 12.5 and icon; only name, availability and per-order
     * limit vary.
     */
    private static PayWay way(String name, boolean available, double limit) {
        PayWay way = new PayWay();
        way.name = name;
        way.available = available;
        way.payAmount = 12.5;
        way.maxAmountPerOrder = limit;
        way.iconUrl = "http://sdk.app.example/upload/wallet/recharge.png";
        return way;
    }

    private static PayListActivity cashier(String amount) {
        BankInfo info = new BankInfo();
        info.data = new BankInfo.Data();
        info.data.amount = amount;
        info.data.info = "V豆充值";
        info.data.bagWays = Arrays.asList(way("余额", true, 5000));
        info.data.otherWays = Arrays.asList(way("储蓄卡", true, 5000), way("信用卡", false, 10));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayListActivity.class).putExtra("bankInfo", info);
        return Robolectric.buildActivity(PayListActivity.class, intent).setup().get();
    }

    @Test
    public void cashierShowsTheOrderAndComesBackUnpaid() {
        PayListActivity cashier = cashier("12.5");
        assertEquals("12.50元", text(cashier, R.id.zalrivel_pay_price_tv));
        assertEquals("确认支付 12.5元", text(cashier, R.id.zalrivel_pay_immi_pay_btn));
        ViewGroup others = cashier.findViewById(R.id.zalrivel_pay_other_way_content_layout);
        // Both other ways are shown, but the unavailable card row is disabled.
        assertEquals(2, others.getChildCount());
        assertFalse(others.getChildAt(1).isEnabled());
        click(cashier.findViewById(R.id.zalrivel_pay_immi_pay_btn));
        click(cashier.findViewById(R.id.zalrivel_pay_title_back_iv));
        assertTrue(cashier.isFinishing());
        // Tapping pay and then back each report a cancel, giving two entries and no "paid".
        assertEquals(Arrays.asList("cancel", "cancel"), results);
    }

    @Test
    public void cashierRefusesAnOrderWithoutAmount() {
        PayListActivity cashier = cashier("");
        // An empty amount finishes the cashier at once and reports error 10003 instead of showing
        // ways.
        assertTrue(cashier.isFinishing());
        assertEquals(Arrays.asList("10003 订单信息异常"), results);
    }

    @Test
    public void h5PayIsQueriedAfterwardsAndFoundUnpaid() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PayProcessor processor = new PayProcessor(page);
        processor.setOrderNumber("JF202406010001");
        processor.setSessionId("s1");
        processor.delayQuery();
        // Idling 900 ms lets the delayed query run; with session s1 it ends in a cancel and the
        // page finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(page.isFinishing());

        PayProcessor noSession = new PayProcessor(Robolectric.buildActivity(Activity.class).setup().get());
        noSession.setOrderNumber("JF202406010002");
        noSession.delayQuery();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // Without a session id the query reports error 12001, after the first processor's cancel.
        assertEquals(Arrays.asList("cancel", "12001 服务器返回信息错误"), results);
    }
}
