/*
 * Checks two rules the users tests rely on. First, AuthCodeUtil's field encoding round-trips only
 * under AppApi.appkey. Second, a session deleted on the server leaves the app signed out: the test
 * signs in as 1001, drops the first sessions row, then opens the my tab and the settings page and
 * waits for both to show the signed-out state.
 */
package com.quavivo.text.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.SettingActivity;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.AuthCodeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the users' jobs rest on: the field encoding, and what a lost session shows. */
public class UserRulesTest extends UsersTest {

    @Test
    public void fieldsAreEncodedWithTheAppKeyAndOnlyThatKeyDecodesThem() {
        String once = AuthCodeUtil.authcodeEncode("player01", AppApi.appkey);
        String twice = AuthCodeUtil.authcodeEncode("player01", AppApi.appkey);
        // Encoding the same text twice gives different strings, so each call mixes in something
        // beyond the text and key, yet both still decode.
        assertNotEquals(once, twice);
        assertEquals(-1, once.indexOf("player01"));
        assertEquals("player01", AuthCodeUtil.authcodeDecode(twice, AppApi.appkey));
        assertEquals("玩家 一号", AuthCodeUtil.authcodeDecode(AuthCodeUtil.authcodeEncode("玩家 一号", AppApi.appkey), AppApi.appkey));
        // Both a wrong key and a ciphertext cut short by two characters decode to an empty string
        // rather than throwing.
        assertEquals("", AuthCodeUtil.authcodeDecode(once, AppApi.appkey + "x"));
        assertEquals("", AuthCodeUtil.authcodeDecode(once.substring(0, once.length() - 2), AppApi.appkey));
    }

    @Test
    public void aSessionTheServerEndedShowsTheLoginPrompt() {
        login("1001");
        AppLoginControl.saveAuvId("1001");
        // The app still holds id 1001 locally while its server session is gone, so the my tab's
        // USER_INFO request is expected to clear the saved id.
        server.table("sessions").remove(0);
        View my = myTab(homeOnMyTab());
        idleUntil(() -> asked(AppApi.USER_INFO) && AppLoginControl.getAuvId().isEmpty());
        assertEquals(View.VISIBLE, my.findViewById(R.id.login_ll).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.user_info_layout).getVisibility());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View page = settings.getWindow().getDecorView();
        idleUntil(() -> text(page, R.id.mail_tv).equals("绑定邮箱"));
        assertEquals("", text(page, R.id.bind_mail_tv));
    }
}
