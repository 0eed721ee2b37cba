/*
 * The settings helper signs in, builds SettingActivity and waits until the phone lookup was asked
 * for and the mail label is filled, so each test starts from a loaded page. Bind screens are
 * opened with openForResult, which stores the started intent in the started field; returnTo later
 * waits for that screen to finish and hands its result back through the same intent, so the two
 * are called in pairs on one settings activity. Other rows open their screens directly and are
 * fetched with next. Each test then checks server rows to confirm the change, and the settings
 * labels to confirm the page refreshed from the result.
 */
package com.quavivo.text.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.BindMailActivity;
import com.quavivo.text.uivtl.act.BindPhoneActivity;
import com.quavivo.text.uivtl.act.HelpServiceActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.SettingActivity;
import com.quavivo.text.uivtl.act.UpdateNickNameActivity;
import com.quavivo.text.uivtl.act.UpdatePwdActivity;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.util.Comm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Settings, reached from the "my" tab: log out, nickname, password, mail, phone, help. */
public class SettingsJobTest extends UsersTest {
    /**
     * Set by openForResult and read by returnTo; each test that uses them opens only one screen,
     * so a single field is enough.
     */
    private ShadowActivity.IntentForResult started;

    /** SettingActivity as the "my" tab's settings icon opens it, with its labels loaded. */
    private SettingActivity settings(String userId) {
        login(userId);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Both conditions must hold: the phone request was made and the mail label is not empty.
        idleUntil(() -> asked(AppApi.GET_PHONE)
                && !text(settings.getWindow().getDecorView(), R.id.mail_tv).isEmpty());
        return settings;
    }

    /** Clicks a row that opens a bind screen for a result, and creates that screen. */
    private <T extends Activity> T openForResult(SettingActivity settings, int row, Class<T> screen) {
        click(settings.getWindow().getDecorView(), row);
        // The started intent is kept so returnTo can send the result back against it.
        started = shadowOf(settings).getNextStartedActivityForResult();
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Waits for the screen to finish and hands its result back to the settings page. */
    private void returnTo(SettingActivity settings, Activity screen) {
        idleUntil(screen::isFinishing);
        // The result code and data are whatever the bind screen set when it finished, passed on as
        // they are.
        shadowOf(settings).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Asks for a code, waits for the screen to say it was sent, types it and confirms. */
    private static void sendCodeAndConfirm(View form, String sentToast, String target) {
        click(form, R.id.send_yzm_btn);
        // The sent toast differs between the mail and SMS screens, so the caller supplies it; the
        // code typed is the one the test server recorded for the target.
        awaitToast(sentToast);
        type(form, R.id.et_yzm, server.sentCodes.get(target));
        click(form, R.id.btn_confirm);
    }

    @Test
    public void logoutFromSettingsShowsTheSignedOutPage() {
        login("1001");
        // The token is kept before logout so the test can later check that its session row was
        // deleted.
        String token = AppLoginControl.getHsToken();
        HomePageActivity home = homeOnMyTab();
        View my = myTab(home);
        idleUntil(() -> text(my, R.id.user_name_tv).equals("玩家一号"));
        click(my, R.id.setting_iv);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The settings icon starts SettingActivity for a result with home's REQUEST_CODE_SETTING.
        assertEquals(HomePageActivity.REQUEST_CODE_SETTING, started.requestCode);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();
        View page = settings.getWindow().getDecorView();
        // The phone label shows the number masked by Comm.encodeCenterString, and the mail address
        // is masked as well.
        idleUntil(() -> text(page, R.id.phone_tv).equals(Comm.encodeCenterString("13800000001")));
        assertEquals("pl****01@example.com", text(page, R.id.mail_tv));
        assertEquals("已绑定", text(page, R.id.bind_mail_tv));

        click(page, R.id.exit_tv);
        idleUntil(settings::isFinishing);
        // Logout finishes with RESULT_CANCELED, clears the token and deletes the session; once
        // home receives that result, the tab shows the login row and hides the user info.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        assertEquals("", AppLoginControl.getHsToken());
        assertNull(server.find("sessions", "token", token));
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, my.findViewById(R.id.login_ll).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.user_info_layout).getVisibility());
    }

    @Test
    public void nicknameIsCheckedThenChanged() {
        SettingActivity settings = settings("1001");
        click(settings.getWindow().getDecorView(), R.id.update_username_tv);
        UpdateNickNameActivity nick = next(settings, UpdateNickNameActivity.class);
        View form = nick.getWindow().getDecorView();
        idleUntil(() -> text(form, R.id.et_username).equals("玩家一号"));

        // A single space is refused with the length toast, and the field goes back to the current
        // nickname.
        type(form, R.id.et_username, " ");
        click(form, R.id.btn_confirm);
        awaitToast("昵称长度不可超过8个字符");
        assertEquals("玩家一号", text(form, R.id.et_username));
        // Nine characters go past the eight-character limit, so no update request is sent.
        type(form, R.id.et_username, "一二三四五六七八九");
        click(form, R.id.btn_confirm);
        assertFalse(asked(AppApi.UPDATE_NICK_NAME));

        type(form, R.id.et_username, "新的名字");
        click(form, R.id.btn_confirm);
        awaitToast("昵称修改成功");
        assertEquals(true, nick.isFinishing());
        assertEquals("新的名字", server.find("users", "id", "1001").get("nick_name").getAsString());
    }

    @Test
    public void passwordIsCheckedThenChanged() {
        SettingActivity settings = settings("1002");
        click(settings.getWindow().getDecorView(), R.id.update_password_tv);
        UpdatePwdActivity pwd = next(settings, UpdatePwdActivity.class);
        View form = pwd.getWindow().getDecorView();
        type(form, R.id.origPwdEdt, "wrong9");
        type(form, R.id.newPwdEdt, "fresh22");
        type(form, R.id.confirmPwdEdt, "fresh23");
        click(form, R.id.btnSubmit);
        // The mismatch is caught first, even though the original password is also wrong.
        awaitToast("两次密码不一致，请重新输入");

        type(form, R.id.confirmPwdEdt, "fresh22");
        click(form, R.id.btnSubmit);
        // With a matching confirmation, the server checks the original, refuses wrong9 and the
        // screen stays open.
        awaitToast("原密码错误");
        assertFalse(pwd.isFinishing());

        // abc123 is user 1002's current password.
        type(form, R.id.origPwdEdt, "abc123");
        click(form, R.id.btnSubmit);
        awaitToast("密码修改成功");
        assertEquals(true, pwd.isFinishing());
        assertEquals("fresh22", server.find("users", "id", "1002").get("password").getAsString());
    }

    @Test
    public void mailIsBoundWithTheMailedCode() {
        SettingActivity settings = settings("1002");
        View page = settings.getWindow().getDecorView();
        assertEquals("绑定邮箱", text(page, R.id.mail_tv));
        BindMailActivity bind = openForResult(settings, R.id.bind_mail_layout, BindMailActivity.class);
        // User 1002 has no mail, so the "mail" extra is empty and the screen shows the bind form.
        assertEquals("", started.intent.getStringExtra("mail"));
        View form = bind.getWindow().getDecorView();

        // An address without an @ is refused locally, while player01's address belongs to user
        // 1001, so the server refuses it.
        type(form, R.id.bind_mail_et, "no-at-sign");
        click(form, R.id.send_yzm_btn);
        awaitToast("邮箱格式不正确");
        type(form, R.id.bind_mail_et, "player01@example.com");
        click(form, R.id.send_yzm_btn);
        awaitToast("该邮箱已绑定其他账号");

        type(form, R.id.bind_mail_et, "two@example.com");
        sendCodeAndConfirm(form, "验证码已发送至邮箱", "two@example.com");
        returnTo(settings, bind);
        assertEquals("two@example.com", server.find("users", "id", "1002").get("email").getAsString());
        // Once the result is back, the settings labels show the new address and the bound state.
        assertEquals("two@example.com", text(page, R.id.mail_tv));
        assertEquals("已绑定", text(page, R.id.bind_mail_tv));
    }

    @Test
    public void boundMailIsUnbound() {
        SettingActivity settings = settings("1001");
        BindMailActivity bind = openForResult(settings, R.id.bind_mail_layout, BindMailActivity.class);
        View form = bind.getWindow().getDecorView();
        // User 1001's bound mail is filled in, so confirming the code unbinds it rather than
        // binding.
        assertEquals("player01@example.com", text(form, R.id.bind_mail_et));
        sendCodeAndConfirm(form, "验证码已发送至邮箱", "player01@example.com");
        returnTo(settings, bind);
        assertEquals("", server.find("users", "id", "1001").get("email").getAsString());
        assertEquals("绑定邮箱", text(settings.getWindow().getDecorView(), R.id.mail_tv));
    }

    @Test
    public void phoneIsBoundWithTheSmsCodeAfterAWrongOne() {
        SettingActivity settings = settings("1002");
        View page = settings.getWindow().getDecorView();
        assertEquals("绑定手机", text(page, R.id.phone_tv));
        BindPhoneActivity bind = openForResult(settings, R.id.bind_phone_layout, BindPhoneActivity.class);
        View form = bind.getWindow().getDecorView();

        type(form, R.id.bind_phone_et, "13800000002");
        click(form, R.id.send_yzm_btn);
        awaitToast("发送成功");
        String code = server.sentCodes.get("13800000002");
        // A code sure to be wrong is typed: 4321 if the sent code is 1234, and 1234 otherwise.
        type(form, R.id.et_yzm, code.equals("1234") ? "4321" : "1234");
        click(form, R.id.btn_confirm);
        awaitToast("验证码错误");
        // After the wrong code the user's mobile is still empty.
        assertEquals("", server.find("users", "id", "1002").get("mobile").getAsString());

        type(form, R.id.et_yzm, code);
        click(form, R.id.btn_confirm);
        returnTo(settings, bind);
        assertEquals("13800000002", server.find("users", "id", "1002").get("mobile").getAsString());
        // The label refreshed from the result shows the number as it was typed.
        assertEquals("13800000002", text(page, R.id.phone_tv));
    }

    @Test
    public void boundPhoneIsUnbound() {
        SettingActivity settings = settings("1001");
        BindPhoneActivity bind = openForResult(settings, R.id.bind_phone_layout, BindPhoneActivity.class);
        View form = bind.getWindow().getDecorView();
        assertEquals("13800000001", text(form, R.id.bind_phone_et));
        sendCodeAndConfirm(form, "发送成功", "13800000001");
        returnTo(settings, bind);
        // Unbinding is reported with a toast, and the label goes back to the bind text.
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", server.find("users", "id", "1001").get("mobile").getAsString());
        assertEquals("绑定手机", text(settings.getWindow().getDecorView(), R.id.phone_tv));
    }

    @Test
    public void helpPageListsEveryContact() {
        SettingActivity settings = settings("1002");
        click(settings.getWindow().getDecorView(), R.id.help_service_tv);
        HelpServiceActivity help = next(settings, HelpServiceActivity.class);
        View page = help.getWindow().getDecorView();
        // The help contacts come from the server, so the first contact field is awaited before the
        // rest are read.
        idleUntil(() -> text(page, R.id.service_qq).equals("800012345"));
        assertEquals("service@example.com", text(page, R.id.service_mail));
        ViewGroup phones = page.findViewById(R.id.service_phone_ll);
        // The last phone in the list is tapped and should open the dialer with a tel: uri for that
        // number.
        TextView second = (TextView) phones.getChildAt(phones.getChildCount() - 1);
        assertEquals("400-000-0001", second.getText().toString());
        second.performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0001", dial.getDataString());
    }
}
