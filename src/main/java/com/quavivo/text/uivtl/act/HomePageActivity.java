/*
 * Home screen with four bottom tabs: share home, games, messages and my info. TAB_IDS and TAB_TAGS
 * are parallel arrays, so index i links a tab view to its fragment tag. Clicking a tab marks it
 * selected and switches to a newly built fragment under that tag. The message fragment reports
 * unread state back through isHidden to toggle a red dot. Results from other activities are routed
 * to the message or my-info fragment by request code.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnHiddenMsgReadListener;
import com.quavivo.text.listener.OnRefreshListener;
import com.quavivo.text.uivtl.fragment.GameFragment;
import com.quavivo.text.uivtl.fragment.HomeShareFragment;
import com.quavivo.text.uivtl.fragment.MessageFragment;
import com.quavivo.text.uivtl.fragment.MyInfoFragment;

/**
 * 首页：底部四个标签（首页、游戏、消息、我的），按标签切换Fragment
 */
public class HomePageActivity extends BaseFragmentActivity implements View.OnClickListener, OnHiddenMsgReadListener {
    /**
     * Must stay in the same order as TAB_IDS, since both are read with the same index.
     */
    private static final String[] TAB_TAGS = {HomeShareFragment.HOME_SHARE_FG, GameFragment.GAME_FG,
            MessageFragment.MESSAGE_FRAGMENT_PAGE, MyInfoFragment.MY_INFO_FG};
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the first tab, share home, once the base class has created the activity.
        showTab(0);
    }

    @Override
    protected void initUI() {
        for (int id : TAB_IDS) {
            // Every tab view gets the same listener, and onClick maps the clicked id back to its
            // index.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A view whose id is not in TAB_IDS matches nothing and is ignored.
            if (v.getId() == TAB_IDS[i]) {
                showTab(i);
            }
        }
    }

    /** 切换到第index个标签 */
    public void showTab(int index) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Exactly one tab view is selected after this loop, the one at index.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        // A new fragment is built on each call and handed over with its tag; whether an existing
        // one is reused is up to switchFragmentByTag.
        switchFragmentByTag(newTabFragment(index), TAB_TAGS[index], true);
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return new HomeShareFragment();
            case 1:
                return new GameFragment();
            case 2:
                MessageFragment messageFragment = new MessageFragment();
                // Registers the activity so the message page can report unread messages back to
                // isHidden.
                messageFragment.setOnHiddenMsgReadListener(this);
                return messageFragment;
            // Covers index 3 and any other value not handled above.
            default:
                return new MyInfoFragment();
        }
    }

    /** 消息页报告有未读消息（true）时在消息标签上显示红点 */
    @Override
    public void isHidden(boolean hasUnread) {
        findViewById(R.id.home_msg_red_dot).setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 refreshes the message tab; codes 111, 222, 333 and 444 refresh the
        // my-info tab.
        if (requestCode == 0) {
            refreshTab(TAB_TAGS[2]);
        } else if (requestCode == 111 || requestCode == 222 || requestCode == 333 || requestCode == 444) {
            refreshTab(TAB_TAGS[3]);
        } else if (requestCode == REQUEST_CODE_SETTING) {
            // For settings results the fragment gets the full result; this does nothing if no
            // fragment is registered under that tag.
            Fragment myInfo = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[3]);
            if (myInfo != null) {
                myInfo.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void refreshTab(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is missing or does not implement OnRefreshListener is skipped silently.
        if (fragment instanceof OnRefreshListener) {
            ((OnRefreshListener) fragment).onRefresh();
        }
    }
}
