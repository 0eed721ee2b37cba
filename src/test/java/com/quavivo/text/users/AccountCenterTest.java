/*
 * The open helper signs in, starts AccountInfoActivity with an optional "item" extra and drains
 * the main looper. The page helper returns whichever fragment currently fills R.id.commLayout, so
 * each assertion checks what replaced the page area after an action. openFromMenu drives the side
 * menu and its popup, which is held by AccountAdapter's singleton window, and tests chain it to
 * move between pages inside one activity. Server rows are read back through server.find to confirm
 * that each form's change reached the users table.
 */
package com.quavivo.text.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountAdapter;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.ui.activity.account.AccountInfoActivity;
import com.quavivo.text.ui.fragment.account_info.BindFragment;
import com.quavivo.text.ui.fragment.account_info.BindMailFragment;
import com.quavivo.text.ui.fragment.account_info.BindPhoneFragment;
import com.quavivo.text.ui.fragment.account_info.ChangePwdFragment;
import com.quavivo.text.ui.fragment.account_info.PsnCenterFragment;
import com.quavivo.text.ui.fragment.account_info.RealIdentityFragment;
import com.quavivo.text.util.AppLoginControl;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The older account center (AccountInfoActivity): its side menu pops the account pages, each
 * shown in the page area; nothing in the app starts it, so it is opened with the host's Intent.
 */
public class AccountCenterTest extends UsersTest {

    /**
     * Login comes first so the screen is built for that user; the "item" extra is only added when
     * one is given.
     */
    private static AccountInfoActivity open(String userId, String item) {
        login(userId);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AccountInfoActivity.class);
        if (item != null) intent.putExtra("item", item);
        AccountInfoActivity center = Robolectric.buildActivity(AccountInfoActivity.class, intent).setup().get();
        // Idling the main looper runs posted work, such as the first fragment transaction, before
        // the caller looks at the page.
        shadowOf(Looper.getMainLooper()).idle();
        return center;
    }

    /**
     * Returns null while no fragment is attached to the page area.
     */
    private static Fragment page(AccountInfoActivity center) {
        return center.getSupportFragmentManager().findFragmentById(R.id.commLayout);
    }

    /** "账号管理" in the side menu, then the row of its pop-up menu. */
    private static Fragment openFromMenu(AccountInfoActivity center, int row) {
        RecyclerView side = center.findViewById(R.id.accountFuncRV);
        // Position 0 of the side menu is the account management entry that opens the popup.
        side.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The popup list comes from the window held by AccountAdapter.getInstance(), so every call
        // uses the same window; it is passed through laidOut before view holders are looked up by
        // position.
        RecyclerView pop = laidOut(AccountAdapter.getInstance().mWindow.getContentView().findViewById(R.id.pop_func_rcv));
        pop.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.lv_item_LL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a row is chosen the popup must have closed; rows 0 to 4 lead to the profile,
        // password, mail, phone and identity pages, as menuOpensEachAccountPage checks.
        assertTrue(!AccountAdapter.getInstance().mWindow.isShowing());
        return page(center);
    }

    @Test
    public void profilePageShowsTheUserAndChangesTheNickname() {
        AccountInfoActivity center = open("1001", null);
        View psn = page(center).getView();
        // The nickname field fills in once user 1001's profile arrives, so that is what the test
        // waits on before reading id, money and wd.
        idleUntil(() -> text(psn, R.id.userNameEdt).equals("玩家一号"));
        assertEquals("1001", text(psn, R.id.idNameTxtV));
        assertEquals("100", text(psn, R.id.moneyTxtV));
        assertEquals("500", text(psn, R.id.wdTxtV));

        // Tapping the edit image makes the nickname editable, and tapping the top layout
        // afterwards submits the new name.
        psn.findViewById(R.id.edImg).performClick();
        type(psn, R.id.userNameEdt, "改过的名");
        psn.findViewById(R.id.topLL).performClick();
        awaitToast("昵称修改成功");
        assertEquals("改过的名", server.find("users", "id", "1001").get("nick_name").getAsString());

        // The exit button sets the token to an empty string and shows the go-login button on the
        // same page.
        psn.findViewById(R.id.exitBtn).performClick();
        assertEquals("", AppLoginControl.getHsToken());
        assertEquals(View.VISIBLE, psn.findViewById(R.id.btn_goLogin).getVisibility());
    }

    @Test
    public void menuOpensEachAccountPage() {
        AccountInfoActivity center = open("1002", null);
        assertTrue(openFromMenu(center, 0) instanceof PsnCenterFragment);
        assertTrue(openFromMenu(center, 1) instanceof ChangePwdFragment);
        assertTrue(openFromMenu(center, 2) instanceof BindMailFragment);
        assertTrue(openFromMenu(center, 3) instanceof BindPhoneFragment);
        Fragment identity = openFromMenu(center, 4);
        assertTrue(identity instanceof RealIdentityFragment);
        // The identity page's card type spinner must offer more than one entry.
        assertTrue(((Spinner) identity.getView().findViewById(R.id.cardTypeSpinner)).getAdapter().getCount() > 1);
    }

    @Test
    public void passwordPageChangesThePassword() {
        AccountInfoActivity center = open("1001", null);
        View form = openFromMenu(center, 1).getView();
        type(form, R.id.origPwdEdt, "abc123");
        type(form, R.id.newPwdEdt, "next456");
        // The confirmation differs from the new password by one character, so it is refused with a
        // toast; after it is corrected, the request goes through.
        type(form, R.id.confirmPwdEdt, "next457");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("两次密码不一致，请重新输入", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(form, R.id.confirmPwdEdt, "next456");
        form.findViewById(R.id.btnSubmit).performClick();
        awaitToast("密码修改成功");
        assertEquals("next456", server.find("users", "id", "1001").get("password").getAsString());
        // After a successful change the center goes back to the profile page.
        idleUntil(() -> page(center) instanceof PsnCenterFragment);
    }

    @Test
    public void mailPageBindsTheMail() {
        // Passing "mail" as the item opens the mail page directly, without going through the menu.
        AccountInfoActivity center = open("1002", "mail");
        View form = page(center).getView();
        idleUntil(() -> form.findViewById(R.id.bindLL).getVisibility() == View.VISIBLE);
        type(form, R.id.editText1, "old@example.com");
        form.findViewById(R.id.btnSendYZM).performClick();
        // The mail code session id in HsApplication is filled once the code request succeeds; the
        // code typed next is the one the test server recorded for that address.
        idleUntil(() -> !HsApplication.SEND_MAIL_CODE_SESSIONID.isEmpty());
        type(form, R.id.editText2, server.sentCodes.get("old@example.com"));
        form.findViewById(R.id.btnSubmit).performClick();
        // Binding is confirmed by finding the address on the server, attached to user 1002.
        idleUntil(() -> server.find("users", "email", "old@example.com") != null);
        assertEquals("1002", server.find("users", "email", "old@example.com").get("id").getAsString());
    }

    @Test
    public void phonePageBindsThePhoneThenShowsIt() {
        AccountInfoActivity center = open("1002", null);
        View form = openFromMenu(center, 3).getView();
        // User 1002 has no phone, so the bind form shows; after binding, the page area switches to
        // BindFragment.
        idleUntil(() -> form.findViewById(R.id.bindLL).getVisibility() == View.VISIBLE);
        type(form, R.id.editText1, "13800000022");
        form.findViewById(R.id.btnSendYZM).performClick();
        awaitToast("发送成功");
        type(form, R.id.editText2, server.sentCodes.get("13800000022"));
        form.findViewById(R.id.btnSubmit).performClick();
        idleUntil(() -> page(center) instanceof BindFragment);
        assertEquals("13800000022", server.find("users", "id", "1002").get("mobile").getAsString());
        // The extra idle lets BindFragment fill its number view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000022", text(page(center).getView(), R.id.numberTxtV));
    }

    @Test
    public void boundPhonePageUnbindsThePhone() {
        // User 1001 already has a phone, so the phone entry lands on BindFragment showing that
        // number.
        AccountInfoActivity center = open("1001", null);
        openFromMenu(center, 3);
        idleUntil(() -> page(center) instanceof BindFragment);
        shadowOf(Looper.getMainLooper()).idle();
        View bound = page(center).getView();
        assertEquals("13800000001", text(bound, R.id.numberTxtV));
        // The change button swaps in the form with the bound number filled in; submitting the code
        // unbinds it, which empties the field and the user's mobile on the server.
        bound.findViewById(R.id.changeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = page(center).getView();
        assertEquals("13800000001", text(form, R.id.editText1));
        form.findViewById(R.id.btnSendYZM).performClick();
        awaitToast("发送成功");
        type(form, R.id.editText2, server.sentCodes.get("13800000001"));
        form.findViewById(R.id.btnSubmit).performClick();
        idleUntil(() -> text(form, R.id.editText1).isEmpty());
        assertEquals("", server.find("users", "id", "1001").get("mobile").getAsString());
    }
}
