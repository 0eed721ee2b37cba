/*
 * login() installs a listener that records "isLogin wd" and builds LoginActivity. phoneScreen taps
 * the register link, keeps the for-result intent in started[0] and builds RegisterPhoneActivity
 * from it. Results travel back up by hand: each finished screen's code and intent go to its parent
 * through receiveResult, child first and then parent, so the login screen finishes the way it
 * would on a device. The one-element array lets the helper hand back the started intent alongside
 * the activity it returns.
 */
package com.quavivo.text.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.LoginActivity;
import com.quavivo.text.uivtl.act.RegisterPhoneActivity;
import com.quavivo.text.uivtl.act.RegisterUserNameActivity;
import com.quavivo.text.uivtl.act.WebViewActivity;
import com.quavivo.text.util.AppLoginControl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Register, by phone number or by user name, from the login screen; the new user is signed in. */
public class RegisterJobTest extends UsersTest {
    private final List<String> told = new ArrayList<>();

    private LoginActivity login() {
        LoginActivity.setOnLoginListener((isLogin, page, wd) -> told.add(isLogin + " " + wd), "test");
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private RegisterPhoneActivity phoneScreen(LoginActivity login, ShadowActivity.IntentForResult[] started) {
        click(login.getWindow().getDecorView(), R.id.login_register_tv);
        started[0] = shadowOf(login).getNextStartedActivityForResult();
        // The register link must start the phone screen with PHONE_REGIST_REQUEST_CODE.
        assertEquals(RegisterPhoneActivity.PHONE_REGIST_REQUEST_CODE, started[0].requestCode);
        return Robolectric.buildActivity(RegisterPhoneActivity.class, started[0].intent).setup().get();
    }

    @Test
    public void registerByPhoneSignsTheNewUserIn() {
        LoginActivity login = login();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        RegisterPhoneActivity reg = phoneScreen(login, started);
        View form = reg.getWindow().getDecorView();

        click(form, R.id.agreement_tv);
        // The agreement link opens WebViewActivity with AGREMENT_URL in its URL extra.
        WebViewActivity agreement = next(reg, WebViewActivity.class);
        assertEquals(AppApi.AGREMENT_URL, agreement.getIntent().getStringExtra(WebViewActivity.URL));

        type(form, R.id.et_username, "13800000009");
        click(form, R.id.send_yzm_btn);
        awaitToast("验证码已发送");
        type(form, R.id.et_yzm, server.sentCodes.get("13800000009"));
        type(form, R.id.et_password, "newpass9");
        type(form, R.id.et_password_comfirm, "newpass9");
        // The agreement box is ticked before completing.
        click(form, R.id.check_iv);
        click(form, R.id.btn_complete);
        idleUntil(reg::isFinishing);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());

        // The phone screen's result is handed to login, which then finishes with RESULT_OK and
        // tells the listener true with 10 wd.
        shadowOf(login).receiveResult(started[0].intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("[true 10]", told.toString());
        JsonObject user = server.find("users", "mobile", "13800000009");
        assertEquals("newpass9", user.get("password").getAsString());
        // A new user starts with 10 wd, the value the listener received.
        assertEquals(10, user.get("wd").getAsInt());
        // The token the app holds belongs to the new user's session, which shows that registering
        // also signed them in.
        assertEquals(user.get("id").getAsString(),
                server.find("sessions", "token", AppLoginControl.getHsToken()).get("user_id").getAsString());
    }

    @Test
    public void registerByUserNameGoesBackThroughThePhoneScreen() {
        LoginActivity login = login();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        RegisterPhoneActivity reg = phoneScreen(login, started);
        // The user-name screen is started for a result by the phone screen, not by login.
        click(reg.getWindow().getDecorView(), R.id.user_name_register);
        ShadowActivity.IntentForResult byName = shadowOf(reg).getNextStartedActivityForResult();
        RegisterUserNameActivity nameReg = Robolectric.buildActivity(RegisterUserNameActivity.class, byName.intent).setup().get();
        View form = nameReg.getWindow().getDecorView();

        type(form, R.id.et_username, "player01");
        type(form, R.id.et_password, "secret77");
        type(form, R.id.et_password_comfirm, "secret77");
        click(form, R.id.btn_complete);
        // Completing without agreeing first is refused locally.
        assertEquals("请先同意《AUV游戏平台用户协议》", ShadowToast.getTextOfLatestToast());
        click(form, R.id.agree_tv);
        click(form, R.id.btn_complete);
        // player01 already exists, so the server refuses and the screen stays open.
        awaitToast("该账号已存在");
        assertFalse(nameReg.isFinishing());

        type(form, R.id.et_username, "newcomer7");
        click(form, R.id.btn_complete);
        idleUntil(nameReg::isFinishing);
        // Results flow back twice, from the name screen to the phone screen and then to login;
        // only after that does the listener fire.
        shadowOf(reg).receiveResult(byName.intent, shadowOf(nameReg).getResultCode(), shadowOf(nameReg).getResultIntent());
        shadowOf(login).receiveResult(started[0].intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("[true 10]", told.toString());
        assertEquals("secret77", server.find("users", "username", "newcomer7").get("password").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheRightOneStillWorks() {
        RegisterPhoneActivity reg = phoneScreen(login(), new ShadowActivity.IntentForResult[1]);
        View form = reg.getWindow().getDecorView();
        type(form, R.id.et_username, "13800000008");
        type(form, R.id.et_yzm, "1234");
        type(form, R.id.et_password, "newpass8");
        type(form, R.id.et_password_comfirm, "newpass8");
        click(form, R.id.check_iv);
        click(form, R.id.btn_complete);
        // Completing with a code before any was requested is refused locally.
        assertEquals("请先获取验证码！", ShadowToast.getTextOfLatestToast());

        click(form, R.id.send_yzm_btn);
        awaitToast("验证码已发送");
        String code = server.sentCodes.get("13800000008");
        // Picks a code that is sure to be wrong: if the server sent 1234, then 4321 is typed, and
        // for any other code 1234 is typed.
        type(form, R.id.et_yzm, code.equals("1234") ? "4321" : "1234");
        click(form, R.id.btn_complete);
        awaitToast("验证码错误");
        // A wrong code creates no user.
        assertNull(server.find("users", "mobile", "13800000008"));

        type(form, R.id.et_yzm, code);
        click(form, R.id.btn_complete);
        idleUntil(reg::isFinishing);
        // A user registered by phone gets the phone number as its username.
        assertEquals("13800000008", server.find("users", "mobile", "13800000008").get("username").getAsString());
    }
}
