/*
 * Exercises daily sign-in from the my page, where user 1001 has signed the two days before today
 * and may sign only day 3. days waits until the seven-day grid is filled, and signsToday counts
 * sign_records rows that carry a date field. The second test opens two sign screens at once to
 * show that the server, not the screen, refuses a second sign-in the same day.
 */
package com.quavivo.text.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.MyDialySignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Daily sign-in: my page → 每日签到 → the first unsigned day → the reward dialog. */
public class DailySignJobTest extends WalletTest {

    /**
     * Each screen loads its days asynchronously, so callers receive the grid only once it holds
     * seven rows.
     */
    private static RecyclerView days(Activity screen) {
        RecyclerView days = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> count(days) == 7);
        return days;
    }

    private static int signsToday() {
        // Only rows with a date field count, and the tests expect exactly one after any number of
        // sign attempts on the day.
        return (int) server.rows("sign_records").stream().filter(r -> r.has("date")).count();
    }

    @Test
    public void signingTheNextDayRewardsAndRefreshesTheMyPage() {
        login("1001");
        HomePageActivity home = myPage();
        click(((RecyclerView) home.findViewById(R.id.my_fucntion_rcy)).getChildAt(0));
        MyDialySignActivity sign = next(home, MyDialySignActivity.class);
        RecyclerView days = days(sign);
        // signed the two days before today
        assertEquals("已签到", text(row(days, 1), R.id.dialyTxtV));
        assertEquals("第3天", text(row(days, 2), R.id.dialyTxtV));
        // Days after today carry no click listener, so only the current day can be tapped.
        assertFalse(row(days, 3).hasOnClickListeners());
        click(row(days, 2));
        assertEquals("3", dialogText(R.id.sign_time_tv));
        assertEquals("10 V豆", dialogText(R.id.wd_tv));
        assertEquals("已签到", text(row(days, 2), R.id.dialyTxtV));
        assertFalse(row(days, 3).hasOnClickListeners());
        assertEquals(1, signsToday());
        assertEquals(510, server.find("users", "id", "1001").get("wd").getAsInt());

        click(sign.findViewById(R.id.back_iv));
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        // The result is handed to home through its shadow by hand, after which home is expected to
        // reload and show 510.
        shadowOf(home).receiveResult(sign.getIntent(), Activity.RESULT_OK, null);
        idleUntil(() -> "510".equals(text(home.findViewById(R.id.wd_tv), R.id.wd_tv)));
    }

    @Test
    public void secondSignInTheSameDayIsRefused() {
        login("1001");
        MyDialySignActivity first = Robolectric.buildActivity(MyDialySignActivity.class).setup().get();
        MyDialySignActivity second = Robolectric.buildActivity(MyDialySignActivity.class).setup().get();
        RecyclerView firstDays = days(first);
        RecyclerView secondDays = days(second);
        click(row(firstDays, 2));
        idleUntil(() -> shownDialog(R.id.sign_time_tv) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        // the second screen still offers today: the server refuses it
        click(row(secondDays, 2));
        awaitToast("今日已签到");
        assertNull(shownDialog(R.id.sign_time_tv));
        assertEquals(1, signsToday());
        assertEquals(510, server.find("users", "id", "1001").get("wd").getAsInt());

        // opened again, the screen offers no day
        RecyclerView again = days(Robolectric.buildActivity(MyDialySignActivity.class).setup().get());
        assertEquals("已签到", text(row(again, 2), R.id.dialyTxtV));
        // Once today is signed, none of the seven days keeps a click listener.
        for (int i = 0; i < 7; i++) assertFalse(row(again, i).hasOnClickListeners());
    }
}
