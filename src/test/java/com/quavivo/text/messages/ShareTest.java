/*
 * Opens player account 4301's detail page as user 1001, shows its share panel and taps a target.
 * ShareAction.setOutcome chooses what the share reports, and installClient makes a target's client
 * package appear installed. A reported result pays the user in wd and adds a share_records row. A
 * cancelled or failed share only shows a toast. A target without its client is refused while the
 * panel stays open.
 */
package com.quavivo.text.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a player account's page through the share panel, with what the share service reports. */
public class ShareTest extends MessagesTest {

    /** The detail page of player account 4301, as the home page's list opens it, with the share panel shown. */
    private static Dialog openSharePanel() {
        login("1001");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // start() is called with the home page as the list would call it, so the detail page is
        // read from the home page's started activities.
        PlayerAccountDetailPortraitActivity.start(home, 4301);
        Activity detail = next(home, PlayerAccountDetailPortraitActivity.class);
        detail.findViewById(R.id.share_btn).performClick();
        // The share button shows a Dialog, taken here as the latest one Robolectric tracked.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        return panel;
    }

    /** Taps a share target of the panel: 0 微信, 1 QQ, 2 新浪微博. */
    private static void choose(Dialog panel, int target) {
        row((RecyclerView) panel.findViewById(R.id.share_rcy), target).performClick();
    }

    /**
     * Registers a PackageInfo with only packageName filled in with Robolectric's package manager,
     * so the app finds that package installed.
     */
    private static void installClient(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void aSharedPageEarnsTheUserVBeans() {
        installClient("com.tencent.mm");
        // RESULT makes the share report success.
        ShareAction.setOutcome(ShareAction.Outcome.RESULT);
        Dialog panel = openSharePanel();
        choose(panel, 0);

        assertEquals("获得10 V豆", dialogText(R.id.contentTxtV));
        assertFalse(panel.isShowing());
        assertEquals(1, server.table("share_records").size());
        // A failed share leaves wd at 500 in the next test, so reaching 510 here means this share
        // added the 10 the dialog announces.
        assertEquals(510, server.find("users", "id", "1001").get("wd").getAsInt());
    }

    @Test
    public void aCancelledOrFailedShareEarnsNothing() {
        installClient("com.tencent.mobileqq");
        // The first share runs without a setOutcome call of its own and is expected to end in the
        // cancel toast.
        choose(openSharePanel(), 1);
        awaitToast("取消了");

        // The panel is opened afresh for the second try, now with ERROR set.
        ShareAction.setOutcome(ShareAction.Outcome.ERROR);
        choose(openSharePanel(), 1);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("失败"));
        assertEquals(0, server.table("share_records").size());
        assertEquals(500, server.find("users", "id", "1001").get("wd").getAsInt());
    }

    @Test
    public void withoutTheClientAppTheShareIsRefused() {
        // No client is installed for target 2, so only a toast answers and the panel stays open.
        Dialog panel = openSharePanel();
        choose(panel, 2);
        assertEquals("分享失败，暂未安装新浪微博", ShadowToast.getTextOfLatestToast());
        assertTrue(panel.isShowing());
    }
}
