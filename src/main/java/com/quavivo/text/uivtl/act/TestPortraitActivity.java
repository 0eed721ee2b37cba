/*
 * A portrait activity whose public methods each take a View and open one screen, dialog or popup.
 * The confirm popup shares mSelectionPopwinManager with the two confirm-button callbacks, which
 * dismiss it.
 */
package com.quavivo.text.uivtl.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnConfirmListener;
import com.quavivo.text.ui.activity.account.AccountSearchActivity;
import com.quavivo.text.ui.popwin.SelectionPopwinManager;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.ShareUtils;
import com.quavivo.text.view.ConfimLayout;

public class TestPortraitActivity extends Activity implements OnConfirmListener {
    SelectionPopwinManager mSelectionPopwinManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_portrait);
    }

    public void appMainClick(View view) {
        HomePageActivity.start(this);
    }

    public void findAccount(View view) {
        startActivity(new Intent(this, ActiveActivity.class));
    }

    public void confirm_btn(View view) {
        // A new manager is built on every call and replaces the previous one. onLeftBtn and
        // onRightBtn dismiss the popup held by the latest manager.
        mSelectionPopwinManager = new SelectionPopwinManager(this, new Handler());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // dm.heightPixels / 11 is integer division. For example, a height of 1920 gives 174, and
        // that value is passed to Comm.dp2Px to get the popup bottom offset.
        int clickViewBottom = (int) Comm.dp2Px(this, (dm.heightPixels / 11));
        ConfimLayout confimLayout = new ConfimLayout(this);
        confimLayout.setTipContent(R.string.isExchange);
        // This activity receives the left and right button callbacks of the confirm layout.
        confimLayout.setOnConfirmListener(this);
        mSelectionPopwinManager.createBottomPopwin(clickViewBottom, "置换", true);
        mSelectionPopwinManager.setBasePopContent(confimLayout);
        mSelectionPopwinManager.showBasePopwinOnAnim(view);
    }

    public void search(View view) {
        startActivity(new Intent(this, AccountSearchActivity.class));
    }

    public void setting(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void vip(View view) {
        ShareUtils shareUtils = new ShareUtils(this);
        shareUtils.showShareDialog("哈哈哈", "游戏好玩", "http://www.baidu.com", 10);
    }

    public void login(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void openGiftDetailPage(View view) {
        GameGiftDetailActivity.start(this, -1L);
    }

    public void gameDetail(View view) {
    }

    public void releaseFlow(View view) {
        OfficialAccountOrderNaviActivity.start(this, 1);
    }

    @Override
    public void onLeftBtn() {
        // mSelectionPopwinManager is only assigned in confirm_btn, so this callback relies on that
        // method having run first.
        mSelectionPopwinManager.getBaseBottomPopwin().dismiss();
    }

    @Override
    public void onRightBtn() {
        // Both confirm buttons do the same thing here: they close the popup without any other
        // action.
        mSelectionPopwinManager.getBaseBottomPopwin().dismiss();
    }
}
