package com.quavivo.text.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.quavivo.server.WalletRoutes;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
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
 * (Alipay), which settles the order on the server and answers paid. The app shows the recharge
 * only once the server's order query finds it paid.
 */
@Config(shadows = RechargePaidTest.UserPays.class, instrumentedPackages = "com.alipay.sdk.app")
public class RechargePaidTest extends WalletTest {

    /** Whether the payment service settles the order it answers paid for. */
    static boolean settles;

    /** Alipay as if the user paid: the order it is handed is settled on the server, then 9000. */
    @Implements(PayTask.class)
    public static class UserPays {
        @Implementation
        protected String pay(String orderInfo, boolean isShowPayLoading) {
            Matcher m = Pattern.compile("out_trade_no=\"([^\"]+)\"").matcher(orderInfo);
            if (settles && (!m.find() || !WalletRoutes.markPaid(server, m.group(1)))) return "resultStatus={4000};memo={};result={}";
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
    }

    private RechargeVbActivity payFor(int amountCell) {
        login("1001");
        RechargeVbActivity recharge = walletEntry(0, RechargeVbActivity.class);
        chooseAmount(recharge.getWindow().getDecorView(), amountCell);
        click(recharge.findViewById(R.id.payTxtV));
        return recharge;
    }

    @Test
    public void paidRechargeShowsWhatWasCredited() {
        settles = true;
        RechargeVbSuccessActivity success = next(payFor(2), RechargeVbSuccessActivity.class);
        assertEquals("200.00", text(success, R.id.moneyTxtV));
        assertEquals("2000.0", text(success, R.id.wd_tv));
        assertEquals("200.00", text(success, R.id.wb_tv));
        JsonObject user = server.find("users", "id", "1001");
        assertEquals("300", user.get("money").getAsString());
        assertEquals(2500, user.get("wd").getAsInt());
        // 620 + 2000 liveness: VIP 3
        assertEquals(3, user.get("grade").getAsInt());
        assertEquals("paid", WalletRoutes.orders(server, "1001").get(0).get("status").getAsString());
    }

    @Test
    public void paidAnswerIsTrustedOnlyOnceTheServerHasTheMoney() {
        settles = false;
        RechargeVbActivity recharge = payFor(0);
        idleUntil(() -> asked(AppApi.QUERY_RECHANGE_RESULT));
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals("unpaid", WalletRoutes.orders(server, "1001").get(0).get("status").getAsString());
        assertEquals("100", server.find("users", "id", "1001").get("money").getAsString());
    }
}
