/*
 * Covers releasing a user's own account for exchange through step-by-step release screens reached
 * from the test page's navigation list. releaseNavi opens that list and waits for its three
 * entries. The first test goes through the own-platform path with both exchange requests. The
 * second picks another platform's saved account, checks that a release with no request is refused,
 * and checks that the chosen unit survives stepping back. Both end by waiting for the screen to
 * finish and checking the success toast and the newest 'player_accounts' row for user 1001. The
 * first also opens the release's detail page and waits for it to fetch the uploaded screenshot.
 */
package com.quavivo.text.exchange;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.OfficialAccountOrderNaviActivity;
import com.quavivo.text.uivtl.act.OtherPlatformReleaseAccountActivity;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.uivtl.act.ReleaseAccountActivity;
import com.quavivo.text.uivtl.act.TestPortraitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

/** Releasing an own account for exchange, from the test page's "发布账号". */
public class ReleaseAccountTest extends ExchangeTest {

    private OfficialAccountOrderNaviActivity releaseNavi() {
        TestPortraitActivity test = Robolectric.buildActivity(TestPortraitActivity.class).setup().get();
        tap(test, "发布账号");
        OfficialAccountOrderNaviActivity navi = next(test, OfficialAccountOrderNaviActivity.class);
        // Waits for all 3 entries. The second test taps one of them by its game >> server >> name
        // text.
        idleUntil(() -> ((RecyclerView) navi.findViewById(R.id.content_rcv)).getAdapter().getItemCount() == 3);
        return navi;
    }

    @Test
    public void ownSubAccountIsReleasedWithBothRequests() {
        login("1001");
        OfficialAccountOrderNaviActivity navi = releaseNavi();
        navi.findViewById(R.id.auv_platform_tv).performClick();
        ReleaseAccountActivity release = next(navi, ReleaseAccountActivity.class);

        // The game picked here, 剑影江湖, is what the stored row must show as gameid 402.
        chooseSubAccount(release, "剑影江湖", "青龙剑客");
        type(release, R.id.server_tv, "青龙服");
        type(release, R.id.level_input_et, "65");
        type(release, R.id.password_input_et, "qlpass");
        release.findViewById(R.id.next_btn).performClick();
        // The second step takes an item and a description before next_btn moves on.
        describe(release, "青龙刀", "六十五级刀客");
        release.findViewById(R.id.next_btn).performClick();

        // unit_tv exists only once the last step is built, so it is waited for before the requests
        // are typed.
        idleUntil(() -> release.findViewById(R.id.unit_tv) != null);
        type(release, R.id.displace_request_et, "星海远征四十级以上");
        type(release, R.id.bought_request_et, "30");
        // One click switches the unit from the V豆 the other test sees before any click to 通用V币,
        // the value asserted below.
        release.findViewById(R.id.unit_tv).performClick();
        release.findViewById(R.id.next_btn).performClick();

        // The screen finishes itself after a successful submit. The toast and the row are read
        // only after that.
        idleUntil(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject released = last("player_accounts", "user_id", "1001");
        assertEquals("402", released.get("gameid").getAsString());
        assertEquals("青龙服", released.get("gameservice").getAsString());
        assertEquals("星海远征四十级以上", released.get("exchange_request").getAsString());
        assertEquals("30", released.get("exchange_reqtwo").getAsString());
        assertEquals("通用V币", released.get("exchange_unit").getAsString());
        assertEquals(1, released.getAsJsonArray("imglist").size());

        // the release's page shows the uploaded screenshot, served back by the server
        String shot = URI.create(released.getAsJsonArray("imglist").get(0).getAsString()).getPath();
        // Only the path of the image URL is compared, as the server's request list holds paths.
        // Opening the detail page by releaseid must lead to a request for that path.
        Robolectric.buildActivity(PlayerAccountDetailPortraitActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PlayerAccountDetailPortraitActivity.class).putExtra("release_id", released.get("releaseid").getAsLong())).setup();
        idleUntil(() -> server.requests().contains(shot));
    }

    @Test
    public void savedAccountOfAnotherPlatformIsReleasedOnceARequestIsGiven() {
        login("1001");
        OfficialAccountOrderNaviActivity navi = releaseNavi();
        // The saved account is tapped in the fully laid-out list by its game >> server >> name
        // text.
        tap(laidOut(navi.findViewById(R.id.content_rcv)), "剑影江湖 >> 白虎服 >> 白衣剑客");
        OtherPlatformReleaseAccountActivity release = next(navi, OtherPlatformReleaseAccountActivity.class);

        type(release, R.id.account_input_et, "jy_player01");
        type(release, R.id.password_input_et, "jy-pass");
        type(release, R.id.security_email_input_et, "player01@example.com");
        release.findViewById(R.id.next_btn).performClick();
        // Each next_btn click builds the next step, so that step's view is waited for before
        // clicking again.
        idleUntil(() -> release.findViewById(R.id.platform_tv) != null);
        release.findViewById(R.id.next_btn).performClick();
        idleUntil(() -> release.findViewById(R.id.account_desc_et) != null);
        addPhoto(release);
        release.findViewById(R.id.next_btn).performClick();
        idleUntil(() -> release.findViewById(R.id.unit_tv) != null);
        release.findViewById(R.id.next_btn).performClick();
        // With neither request filled, the last step refuses to submit with this toast.
        assertEquals("请至少选择一种置换要求", ShadowToast.getTextOfLatestToast());

        type(release, R.id.bought_request_et, "88");
        // This V豆 is the baseline. The unit_tv click below must change it to 通用V币 and keep it
        // through the back-and-forward steps.
        assertEquals("V豆", release.getModel().getAccountBean().getExchange_unit());
        // the chosen unit survives going back a step and forward again
        release.findViewById(R.id.unit_tv).performClick();
        // back_iv goes to the previous step, and the next_btn clicks that follow rebuild the last
        // one.
        release.findViewById(R.id.back_iv).performClick();
        release.findViewById(R.id.next_btn).performClick();
        idleUntil(() -> release.findViewById(R.id.unit_tv) != null);
        release.findViewById(R.id.next_btn).performClick();
        idleUntil(release::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JsonObject released = last("player_accounts", "user_id", "1001");
        // Neither is_auv nor platform_name was typed. They mark the release as another platform's
        // account, taken from the saved account.
        assertEquals(1, released.get("is_auv").getAsInt());
        assertEquals("苹果专服", released.get("platform_name").getAsString());
        assertEquals("88", released.get("exchange_reqtwo").getAsString());
        assertEquals("通用V币", released.get("exchange_unit").getAsString());
        // With only the bought request given, exchange_request is stored as an empty string rather
        // than left out.
        assertEquals("", released.get("exchange_request").getAsString());
    }
}
