/*
 * Hosts the support fragment and the contact pop-up in an activity and checks the intents and
 * toasts their rows produce. The phone row starts a dial intent, and the email row a sendto
 * intent, each with the service's address. With Robolectric checking that activities exist, the
 * messaging-client row and the pop-up's group row only show toasts and start nothing. The last
 * test only checks that the notifications fragment's content view is shown.
 */
package com.quavivo.text.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.ui.fragment.kf.SupportFragment;
import com.quavivo.text.ui.fragment.mail.AccountShareMsgFragment;
import com.quavivo.text.util.Comm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Contacting customer service (R.array.contact_way_array) from the support screen and pop-up. */
public class SupportTest extends ServerTest {

    @Test
    public void theSupportScreenDialsAndMailsTheService() {
        FragmentActivity activity = host(new SupportFragment());
        activity.findViewById(R.id.support_phone_rl).performClick();
        // getNextStartedActivity also takes the intent off the queue, so the later call reads the
        // intent the email row starts.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), dial.getData());

        settle();
        activity.findViewById(R.id.support_email_rl).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:kefu@example.com"), mail.getData());
    }

    @Test
    public void withoutQqTheUserIsToldSo() {
        // checkActivities(true) makes starting an intent fail when no installed activity handles
        // it, which is how the missing client is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FragmentActivity activity = host(new SupportFragment());
        activity.findViewById(R.id.support_qq_rl).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());

        // the contact pop-up (as an application's support button shows it): the QQ group
        View popup = Comm.getServiceContactWay(activity);
        assertEquals("600000001", text(popup, R.id.qq_group_tv));
        popup.findViewById(R.id.support_qq_group_rl).performClick();
        assertEquals("该QQ群暂不能用，请使用其他方式", ShadowToast.getTextOfLatestToast());
        // Null confirms that the group row started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theNotificationsPageIsShown() {
        AccountShareMsgFragment notifications = new AccountShareMsgFragment();
        host(notifications);
        assertTrue(notifications.getContentView().isShown());
    }
}
