/*
 * Opens the wallet grid's bill and special V豆 screens for a signed-in user and checks the order of
 * what the server returns. Costs and paid recharges are listed newest first, and game-bound V豆
 * largest first. User 1002 covers the empty case, where each list is hidden behind its no-data
 * image.
 */
package com.quavivo.text.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.BillActivity;
import com.quavivo.text.uivtl.act.VbSpecialActivity;
import com.quavivo.text.uivtl.fragment.RecordCostFragment;
import com.quavivo.text.uivtl.fragment.RecordRechargeFragment;

import org.junit.Test;

/** Bills (消费记录 / 充值记录) and the game-bound V豆 list, from the my page's wallet grid. */
public class BillJobTest extends WalletTest {

    @Test
    public void billsListCostsAndPaidRechargesNewestFirst() {
        login("1001");
        BillActivity bills = walletEntry(1, BillActivity.class);
        RecyclerView costs = page(bills, RecordCostFragment.class).findViewById(R.id.recyclerView);
        RecyclerView recharges = page(bills, RecordRechargeFragment.class).findViewById(R.id.recyclerView);
        // Both fragment lists load on their own, so the test waits on both counts before reading
        // any row.
        idleUntil(() -> count(costs) == 3 && count(recharges) == 3);
        assertEquals("疾风赛车", text(row(costs, 0), R.id.game_name_tv));
        assertEquals("30.00", text(row(costs, 0), R.id.total_money_tv));
        assertEquals("50", text(row(costs, 2), R.id.comm_vb_tv));

        // Tapping the recharge header switches tabs and shows its underline.
        click(bills.findViewById(R.id.recharge_layout));
        assertEquals(View.VISIBLE, bills.findViewById(R.id.recharge_line).getVisibility());
        // the unpaid order of 500 is no bill
        assertEquals("200.00", text(row(recharges, 0), R.id.money_tv));
        assertEquals("微信支付", text(row(recharges, 1), R.id.pay_way_tv));
        // Row 2 is the oldest of the three paid recharges, identified by its order number.
        assertEquals("VB202405011030120001", text(row(recharges, 2), R.id.order_tv));
    }

    @Test
    public void specialVbListedLargestFirst() {
        login("1001");
        RecyclerView list = walletEntry(2, VbSpecialActivity.class).findViewById(R.id.recyclerView);
        idleUntil(() -> count(list) == 3);
        View largest = row(list, 0);
        assertEquals("三国志略", text(largest, R.id.game_name_tv));
        assertEquals("320", text(largest, R.id.money_tv));
        assertEquals("45", text(row(list, 2), R.id.money_tv));
    }

    @Test
    public void userWithoutBillsSeesTheNoDataImage() {
        login("1002");
        BillActivity bills = walletEntry(1, BillActivity.class);
        View cost = page(bills, RecordCostFragment.class);
        View recharge = page(bills, RecordRechargeFragment.class);
        idleUntil(() -> cost.findViewById(R.id.no_data_iv).getVisibility() == View.VISIBLE
                && recharge.findViewById(R.id.no_data_iv).getVisibility() == View.VISIBLE);
        // The empty list is hidden, not merely left without rows.
        assertEquals(View.GONE, cost.findViewById(R.id.recyclerView).getVisibility());
    }
}
