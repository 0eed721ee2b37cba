package com.quavivo.text.users;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.fragment.MyInfoFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the users tests share: the home page's "my" tab, typing, reading and waiting for a toast. */
abstract class UsersTest extends ServerTest {
    static final String API = "/appapi/public/index.php/v1";

    @Before
    public void forgetLastCodes() {
        HsApplication.SEND_MAIL_CODE_SESSIONID = "";
        HsApplication.SEND_PHONE_CODE_SESSIONID = "";
    }

    /** The home page as the app opens it, on its "my" tab (MyInfoFragment). */
    static HomePageActivity homeOnMyTab() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.home_tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static View myTab(HomePageActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag(MyInfoFragment.MY_INFO_FG).getView();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks, then runs the looper once so that ButterKnife takes the next click. */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
