package com.quavivo.text.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.quavivo.server.WalletRoutes;
import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.RechargeVbActivity;
import com.quavivo.text.uivtl.act.RechargeVbSuccessActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A recharge the user pays, from the my page's wallet grid: here the test plays the payment service
 * (Alipay), which settles the order on the server and answers paid.
 */
@Config(shadows = RechargePaidTest.UserPays.class, instrumentedPackages = "com.alipay.sdk.app")
public class RechargePaidTest extends WalletTest {

    /** Alipay as if the user paid: the order it is handed is settled on the server, then 9000. */
    @Implements(PayTask.class)
    public static class UserPays {
        @Implementation
        protected String pay(String orderInfo, boolean isShowPayLoading) {
            Matcher m = Pattern.compile("out_trade_no=\"([^\"]+)\"").matcher(orderInfo);
            if (!m.find() || !WalletRoutes.markPaid(server, m.group(1))) return "resultStatus={4000};memo={};result={}";
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
    }

    @Test
    public void paidRechargeShowsWhatWasCredited() {
        login("1001");
        RechargeVbActivity recharge = walletEntry(0, RechargeVbActivity.class);
        RecyclerView amounts = recharge.findViewById(R.id.recyclerView);
        idleUntil(() -> amounts.getChildCount() == 6);
        click(amounts.getChildAt(2));
        click(recharge.findViewById(R.id.payTxtV));
        RechargeVbSuccessActivity success = next(recharge, RechargeVbSuccessActivity.class);
        assertEquals("200.00", text(success.getWindow().getDecorView(), R.id.moneyTxtV));
        assertEquals("2000.0", text(success.getWindow().getDecorView(), R.id.wd_tv));
        assertEquals("200.00", text(success.getWindow().getDecorView(), R.id.wb_tv));
        JsonObject user = server.find("users", "id", "1001");
        assertEquals("300", user.get("money").getAsString());
        assertEquals(2500, user.get("wd").getAsInt());
        assertEquals("paid", WalletRoutes.orders(server, "1001").get(0).get("status").getAsString());
    }
}
