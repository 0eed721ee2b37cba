/*
 * Tests start either from the home screen on the "my" tab or from LoginActivity alone, type
 * credentials, and check the outcome on the tab, in the sessions table and in local stores.
 * Results between activities are passed by hand: the started intent is taken from the shadow, the
 * login screen is built from it, and its result is fed back with receiveResult. The listener set
 * with setOnLoginListener records each outcome as an "isLogin page" string, so a test can check
 * exactly which notifications fired.
 */
package com.quavivo.text.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.db.UserLoginInfodao;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.util.AppLoginControl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Log in: the "my" tab asks for a login when signed out; LoginActivity signs the user in. */
public class LoginJobTest extends UsersTest {

    @Test
    public void loginFromMyTabShowsTheProfile() {
        HomePageActivity home = homeOnMyTab();
        View my = myTab(home);
        // While signed out the tab still asks for user info, and the login row stays visible.
        idleUntil(() -> asked(AppApi.USER_INFO));
        assertEquals(View.VISIBLE, my.findViewById(R.id.login_ll).getVisibility());

        my.findViewById(R.id.user_headImg).performClick();
        // Tapping the avatar while signed out starts LoginActivity for a result instead of opening
        // the avatar dialog.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        View form = login.getWindow().getDecorView();
        type(form, R.id.login_username_et, "player01");
        type(form, R.id.login_password_et, "abc123");
        click(form, R.id.login_btn);
        idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Handing RESULT_OK back to home makes the tab show user 1001's profile.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        idleUntil(() -> text(my, R.id.user_name_tv).equals("玩家一号"));
        assertEquals("1001", text(my, R.id.id_tv));
        assertEquals("100", text(my, R.id.wb_tv));
        assertEquals("500", text(my, R.id.wd_tv));
        assertEquals("vip2", text(my, R.id.vip_tv));
        assertEquals(View.GONE, my.findViewById(R.id.login_ll).getVisibility());
        // The stored token must belong to a session of user 1001, and the last saved login must
        // remember the user name typed, player01.
        assertEquals("1001", server.find("sessions", "token", AppLoginControl.getHsToken()).get("user_id").getAsString());
        assertEquals("1001", AppLoginControl.getAuvId());
        assertEquals("player01", UserLoginInfodao.getInstance(login).getUserInfoLast().username);
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefusedThenThePhoneNumberLogsIn() {
        List<String> told = new ArrayList<>();
        // The page string "test" given with the listener comes back in each callback, so a
        // successful login is recorded as "true test".
        LoginActivity.setOnLoginListener((isLogin, page, wd) -> told.add(isLogin + " " + page), "test");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = login.getWindow().getDecorView();

        type(form, R.id.login_username_et, "13800000003");
        type(form, R.id.login_password_et, "");
        click(form, R.id.login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // An empty password is refused locally, with a toast and no login request.
        assertFalse(asked(AppApi.USER_LOGIN));

        type(form, R.id.login_password_et, "wrong1");
        click(form, R.id.login_btn);
        awaitToast("密码错误");
        assertFalse(login.isFinishing());
        // A wrong password leaves the screen open and no token stored.
        assertEquals("", AppLoginControl.getHsToken());

        // A phone number works as the user name too: 13800000003 signs in as user 1003.
        type(form, R.id.login_password_et, "pass333");
        click(form, R.id.login_btn);
        idleUntil(login::isFinishing);
        assertEquals("1003", AppLoginControl.getAuvId());
        assertEquals("[true test]", told.toString());
    }

    @Test
    public void closingTellsTheListenerNo() {
        List<String> told = new ArrayList<>();
        LoginActivity.setOnLoginListener((isLogin, page, wd) -> told.add(isLogin + " " + page), "test");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Closing finishes with RESULT_CANCELED and reports false to the listener.
        click(login.getWindow().getDecorView(), R.id.login_close_iv);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertEquals("[false test]", told.toString());
    }
}
