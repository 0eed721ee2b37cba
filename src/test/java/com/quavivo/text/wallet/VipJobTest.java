/*
 * Logs in as the given user id, opens the VIP page from the home page's VIP label, and checks the
 * page for a level-2 user and a level-0 user. For level 2 it checks the liveness figures, the next
 * level and the benefit rows; for level 0 it checks that the empty tip is shown instead of the
 * benefit list.
 */
package com.quavivo.text.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.VipActivity;

import org.junit.Test;

/** The VIP page: the user's level from their liveness, what is left to the next one, its benefits. */
public class VipJobTest extends WalletTest {

    /**
     * Waits until the home page's VIP label reads the expected level before clicking it, so the
     * page opens for that user's loaded profile. It returns only once the grade list holds six
     * rows, so no assertion reads the page before it is filled.
     */
    private static VipActivity vipPage(String userId, String level) {
        login(userId);
        HomePageActivity home = myPage();
        idleUntil(() -> level.equals(text(home.findViewById(R.id.vip_tv), R.id.vip_tv)));
        click(home.findViewById(R.id.vip_tv));
        VipActivity vip = next(home, VipActivity.class);
        idleUntil(() -> count(vip.findViewById(R.id.grade_vip_rcy)) == 6);
        return vip;
    }

    @Test
    public void levelTwoShowsProgressAndItsBenefits() {
        VipActivity vip = vipPage("1001", "vip2");
        assertEquals("620", text(vip, R.id.active_count_tv));
        assertEquals("380", text(vip, R.id.out_of_active_count_tv));
        assertEquals("3", text(vip, R.id.lift_grade_tv));
        RecyclerView benefits = vip.findViewById(R.id.vip_private_rcy);
        assertEquals(2, count(benefits));
        assertEquals("签到加成", text(row(benefits, 0), R.id.vip_title_tv));
    }

    @Test
    public void levelZeroHasNoBenefits() {
        VipActivity vip = vipPage("1002", "vip0");
        assertEquals("70", text(vip, R.id.out_of_active_count_tv));
        // When a level has no benefits, the tip view is shown and the benefit list is hidden
        // entirely, rather than left visible with no rows.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.no_data_tip_tv).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.vip_private_rcy).getVisibility());
    }
}
