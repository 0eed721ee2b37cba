/*
 * phoneDialog builds a LoginActivity to host the dialog, constructs PhoneRegisterDialog with a
 * listener that records "isLogin page wd", and returns the latest dialog's decor view. Each later
 * step of the flow opens a new dialog, which is again taken as the latest one. The login field
 * keeps the host so the tests can wait for it to finish once registration signs the user in.
 */
package com.quavivo.text.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.ui.dialog.PhoneRegisterDialog;
import com.quavivo.text.uivtl.act.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The older register dialogs, shown over the login screen (no class opens them: the test opens
 * the phone one as the login screen would): phone + SMS code, then the password; or a user name.
 */
public class RegisterDialogsTest extends UsersTest {
    private final List<String> told = new ArrayList<>();
    private LoginActivity login;

    private View phoneDialog() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The instance is not kept; the dialog is read back through ShadowDialog as the latest
        // shown.
        new PhoneRegisterDialog(login, (isLogin, page, wd) -> told.add(isLogin + " " + page + " " + wd));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void phoneThenPasswordRegistersAndClosesTheLogin() {
        View phone = phoneDialog();
        type(phone, R.id.et_phone, "13800000031");
        click(phone, R.id.btn_rigister_next);
        // Next is refused until a code has been requested.
        assertEquals("请先获取验证码！", ShadowToast.getTextOfLatestToast());
        click(phone, R.id.btn_getCode);
        // After the request the button shows a countdown that starts at 60.
        idleUntil(() -> text(phone, R.id.btn_getCode).equals("60"));
        // the button counts down, and a minute later the code may be sent again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(phone, R.id.btn_getCode));
        assertTrue(phone.findViewById(R.id.btn_getCode).isEnabled());
        // The code typed is the one the test server recorded for this number.
        type(phone, R.id.et_auth_code, server.sentCodes.get("13800000031"));
        click(phone, R.id.btn_rigister_next);

        View pwd = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(pwd, R.id.et_phone_password, "pass31");
        type(pwd, R.id.et_password_comfirm, "pass32");
        click(pwd, R.id.btn_complete);
        // A confirmation that differs from the password is refused locally.
        assertEquals("确认密码和输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_password_comfirm, "pass31");
        click(pwd, R.id.btn_complete);
        idleUntil(login::isFinishing);
        assertEquals("欢迎13800000031回来!", ShadowToast.getTextOfLatestToast());
        // The listener gets true, the page LOGIN_PSN_FRAGMENT and wd of 10.
        assertEquals("[true LOGIN_PSN_FRAGMENT 10]", told.toString());
        assertEquals("pass31", server.find("users", "mobile", "13800000031").get("password").getAsString());
    }

    @Test
    public void userNameDialogRegistersAndClosesTheLogin() {
        // The user-name link in the phone dialog opens the user-name form as the latest dialog.
        click(phoneDialog(), R.id.tv_username_rigister);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(form, R.id.et_username, "abc");
        click(form, R.id.btn_complete);
        // "abc" has 3 characters, below the 6 to 15 letters-or-digits rule, so it is refused.
        assertEquals("账号只能由6至15位英文或数字组成", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_username, "dialoguser1");
        type(form, R.id.et_password, "pass41");
        type(form, R.id.et_password_comfirm, "pass41");
        click(form, R.id.btn_complete);
        idleUntil(login::isFinishing);
        assertEquals("[true LOGIN_PSN_FRAGMENT 10]", told.toString());
        assertEquals("pass41", server.find("users", "username", "dialoguser1").get("password").getAsString());
        // After registration the latest dialog is closed as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
