package com.quavivo.text.users;

import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.ServerTest;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.fragment.MyInfoFragment;

import org.junit.Before;
import org.robolectric.Robolectric;

/** What the users tests share: the home page's "my" tab. */
abstract class UsersTest extends ServerTest {

    @Before
    public void forgetLastCodes() {
        HsApplication.SEND_MAIL_CODE_SESSIONID = "";
        HsApplication.SEND_PHONE_CODE_SESSIONID = "";
    }

    /** The home page as the app opens it, on its "my" tab (MyInfoFragment). */
    static HomePageActivity homeOnMyTab() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(R.id.home_tab_my));
        return home;
    }

    static View myTab(HomePageActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag(MyInfoFragment.MY_INFO_FG).getView();
    }
}
