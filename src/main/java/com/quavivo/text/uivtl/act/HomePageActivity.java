package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnRefreshListener;

/**
 * 首页：底部四个标签（首页、游戏、消息、我的），按标签切换Fragment
 */
public class HomePageActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final String[] TAB_TAGS = {"HOME_SHARE_FG", "GAME_FG", "MESSAGE_FRAGMENT_PAGE", "MY_INFO_FG"};
    private static final int[] TAB_IDS = {R.id.home_tab_share, R.id.home_tab_game, R.id.home_tab_message, R.id.home_tab_my};
    public static final int REQUEST_CODE_SETTING = 741;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomePageActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.home_fragment_layout;
    }

    @Override
    protected void initUI() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                showTab(i);
            }
        }
    }

    /** 切换到第index个标签，该标签的页面还不在构建中时只切换选中状态 */
    public void showTab(int index) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        Fragment fragment = newTabFragment(index);
        if (fragment != null) {
            switchFragmentByTag(fragment, TAB_TAGS[index], true);
        }
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            default:
                return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            refreshTab(TAB_TAGS[2]);
        } else if (requestCode == 111 || requestCode == 222 || requestCode == 333 || requestCode == 444) {
            refreshTab(TAB_TAGS[3]);
        } else if (requestCode == REQUEST_CODE_SETTING) {
            Fragment myInfo = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[3]);
            if (myInfo != null) {
                myInfo.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void refreshTab(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof OnRefreshListener) {
            ((OnRefreshListener) fragment).onRefresh();
        }
    }
}
