/*
 * Hosts a tabbed account page whose tab titles come from a string array, and tapping a tab
 * switches the content area to the fragment for that position. Each fragment is added once under a
 * tag, then hidden and shown rather than replaced, with mCurrentFragment recording which one is
 * visible. The first tab is selected by a simulated tap when the screen opens, and heapDestory is
 * called on both fragment classes when it is destroyed.
 */
package com.quavivo.text.ui.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.fragment.my.AccountRcyingFragment;
import com.quavivo.text.uivtl.fragment.MyOfficialAccountFragment;
import com.quavivo.text.view.SideFragmentTabView;

import java.util.ArrayList;
import java.util.Arrays;

public class MyPageActivity extends BaseAct {
    /**
     * Starts at -1, a position no tab has, so the first tap is never dropped as a repeat.
     */
    private int mLastFocusedItem = -1;
    private FragmentManager mFragmentManager;
    /**
     * Fragment currently shown in content_fl, hidden before another is shown; null until the first
     * fragment is added.
     */
    private Fragment mCurrentFragment = null;
    @BindView(R.id.top_tab_bar_sftv)
    SideFragmentTabView mTopTabBarSftv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the fragment manager must be set before initEvent's simulated tap
        // switches fragments, and initUI adds the tabs whose child 0 initEvent reads.
        preInit();
        initUI();
        initEvent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_page;
    }

    @Override
    protected String getPage() {
        return null;
    }

    private void preInit() {
        mFragmentManager = getSupportFragmentManager();
    }

    private void initUI() {
        ArrayList<String> tabItems = new ArrayList<>();
        tabItems.addAll(Arrays.asList(getResources().getStringArray(R.array.my_account_share_array)));
        mTopTabBarSftv.addTabItem(tabItems, R.layout.item_my_page_top_tab,
                R.id.tab_title_tv, true, this);
    }

    private void initEvent() {
        mTopTabBarSftv.setOnItemClickListener(new SideFragmentTabView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Re-tapping the focused tab returns early, so no second hide/show pass runs for
                // it.
                if (mLastFocusedItem == position) return;
                mLastFocusedItem = position;
                mTopTabBarSftv.focusIndicator(v);
                transFragmentById(position);
            }
        });
        // Simulated tap on the first tab's title, the path by which the screen opens on position
        // 0.
        mTopTabBarSftv.getChildAt(0).findViewById(R.id.tab_title_tv).performClick();

        mBackBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @BindView(R.id.back_btn_iv)
    ImageView mBackBtnIv;
    /**
     * Tab positions that transFragmentById switches on.
     */
    private static final int OFFICIAL_ACCOUNT_SHARE = 0;
    private static final int PLATFORM_ACCOUNT_SHARE = 1;
    private static final int PLAYER_ACCOUNT_SHARE = 2;
    private static final int ACCOUNT_RCYING_PAGE = 3;

    private void transFragmentById(int id) {
        // Example: tap 0 adds MyOfficialAccountFragment; tap 3 hides it and adds
        // AccountRcyingFragment; tap 0 again hides that one and re-shows the official fragment
        // found by its tag. Positions 1 and 2 have empty branches, so the current fragment stays
        // visible.
        switch (id) {
            case OFFICIAL_ACCOUNT_SHARE: //官方售卖
                if (showFragmentByTag("OFFICIAL_ACCOUNT_PAGE"))
                    return;
                showSingletonFragment(MyOfficialAccountFragment.getInstance(), "OFFICIAL_ACCOUNT_PAGE");
                break;
            case PLATFORM_ACCOUNT_SHARE: //平台出售
                break;
            case PLAYER_ACCOUNT_SHARE://玩家出售

                break;
            case ACCOUNT_RCYING_PAGE: //收售
                if (showFragmentByTag("ACCOUNT_RCYING_PAGE"))
                    return;
                showSingletonFragment(AccountRcyingFragment.getInstance(), "ACCOUNT_RCYING_PAGE");

        }
    }

    /**
     * Adding under a tag lets a later showFragmentByTag find this fragment instead of adding a
     * second instance.
     */
    private void showSingletonFragment(Fragment fragment, String tag) {
        mFragmentManager.beginTransaction()
                .add(R.id.content_fl, fragment, tag)
                .commit();
        mCurrentFragment = fragment;
    }

    /**
     * Hides the current fragment, if any, before the lookup, so on a false return the caller adds
     * the new fragment with the old one already hidden. Returns true only when a fragment with the
     * tag exists and was shown.
     */
    private boolean showFragmentByTag(String tag) {
        if (mCurrentFragment != null) {
            mFragmentManager.beginTransaction()
                    .hide(mCurrentFragment)
                    .commit();
        }
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // commitAllowingStateLoss, unlike commit, does not throw if the activity's state has
            // already been saved.
            mFragmentManager.beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
            mCurrentFragment = fragment;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // The reference is dropped and both fragment classes' heapDestory is called before the
        // activity is torn down.
        mCurrentFragment = null;
        MyOfficialAccountFragment.heapDestory();
        AccountRcyingFragment.heapDestory();
        super.onDestroy();
    }
}
