/*
 * Shows a side tab bar whose titles come from a string array, and maps each tab position to one
 * page fragment obtained from that class's getInstance. A page is added to fragment_frame_fl once
 * under a fixed tag; later switches hide the current page and show the tagged one, so pages stay
 * alive between switches. The release text is shown only on the displace tab, and its click passes
 * through AccountShareUtil.checkEmail before reaching the listener set by setOnReleaseListener.
 * onCreate needs preInit and emuData to run before initUI, and onDestroy calls heapDestory on the
 * page classes.
 */
package com.quavivo.text.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.fragment.account_share.AccountRecycleEditFragment;
import com.quavivo.text.ui.fragment.accountorderdisplace.OfficialAccountFragment;
import com.quavivo.text.ui.fragment.accountorderdisplace.PlatformAccountShareFragment;
import com.quavivo.text.ui.fragment.accountorderdisplace.UserAccountDisplayFragment;
import com.quavivo.text.util.AccountShareUtil;
import com.quavivo.text.view.SideFragmentTabView;

import java.util.ArrayList;

/**
 * 帐号转移
 */
public class AccountOrderDisplaceActivity extends BaseAct implements SideFragmentTabView.OnItemClickListener {
    //官方帐号
    private final int OFFICIAL_ACCOUNT = 0;
    //游戏帐号分享
    private final int ACCOUNT_SHARE = 1;
    //帐号转移
    private final int ACCOUNT_DISPLACE = 2;
    //帐号回收
    private final int ACCOUNT_RECYCLE = 3;
    @BindView(R.id.fragment_frame_fl)
    FrameLayout mFragmentFrameFl;
    @BindView(R.id.side_tab_bar_sftv)
    SideFragmentTabView mSideTabBarSftv;
    @BindView(R.id.back_btn_ib)
    ImageButton mBackBtnIb;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.account_release_tv)
    TextView mAccountReleaseTv;
    private ArrayList<String> mTitle;
    /**
     * Position of the tab last opened; starting at -1 means the first tap on any tab, position 0
     * included, is never skipped.
     */
    private int mLastFocusedItem = -1;
    /**
     * Set in preInit and used by every fragment transaction on this screen.
     */
    private FragmentManager mFragmentManager;
    /**
     * Page currently visible; null until the first page is shown, and null again after recreation
     * until a tab is chosen.
     */
    private Fragment mCurrentFragment = null;
    /**
     * Receives release clicks; set by a page through setOnReleaseListener, and while it is null a
     * release does nothing.
     */
    private UserAccountDisplayFragment.OnReleaseListener mOnReleaseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // preInit must run before initUI, whose first tab click already starts fragment
        // transactions through mFragmentManager.
        preInit();
        emuData();
        initUI();
    }

    private void preInit() {
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_order_displace;
    }

    @Override
    protected String getPage() {
        return "";
    }

    /**
     * 绑定监听
     *
     * @param listener 帐号转移发布功能监听
     */
    public void setOnReleaseListener(UserAccountDisplayFragment.OnReleaseListener listener) {
        mOnReleaseListener = listener;
    }

    /**
     * 初始化数据
     */
    private void emuData() {
        mTitle = new ArrayList<>();
        // Tab count equals the array length; the first four positions match the page constants,
        // and any further entry would reach the default case and show no page.
        String[] strings = getResources().getStringArray(R.array.account_order_displace_tab);
        for (int i = 0; i < strings.length; i++) {
            mTitle.add(strings[i]);
        }
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        mSideTabBarSftv.addTabItem(mTitle, R.layout.item_vertical_tab_layout, R.id.tab_title_tv, this);
        mSideTabBarSftv.setOnItemClickListener(this);

        // Clicks the first tab at start so position 0 opens through the same onItemClick path as a
        // user tap.
        mSideTabBarSftv.getChildAt(0).performClick();

        //帐号搜索
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AccountOrderDisplaceActivity.this, AccountSearchActivity.class));
            }
        });

        findViewById(R.id.title_bar_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformAccountShareFragment.getInstance().dismissDropDown();
            }
        });

        mBackBtnIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //帐号发布
        mAccountReleaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Release goes ahead only when checkEmail reports success and a listener is set;
                // requestType is ignored, and the release view itself is passed on.
                AccountShareUtil.checkEmail(AccountOrderDisplaceActivity.this, new AccountShareUtil.OnResultListener() {
                    @Override
                    public void onResult(boolean status, int requestType) {
                        if (status) {
                            if (mOnReleaseListener != null) {
                                mOnReleaseListener.onReleaseClick(v);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public synchronized void onItemClick(View _item, int _position) {
        PlatformAccountShareFragment.getInstance().dismissDropDown();
        if (mLastFocusedItem == _position) {
            return;
        }

        mLastFocusedItem = _position;
        mSideTabBarSftv.focusIndicator(_item);
        transFragmentById(_position);
    }

    /**
     * 置换Fragment
     *
     * @param _position 位置
     */
    private void transFragmentById(int _position) {
        // The release text is hidden on every switch and shown again only for ACCOUNT_DISPLACE.
        mAccountReleaseTv.setVisibility(View.GONE);
        String tag;
        switch (_position) {
            case OFFICIAL_ACCOUNT:
                tag = "official_account_list";
                // Example: the first visit to position 1 hides the current page, finds no
                // "account_share" tag and adds the singleton; a later tap on 0 hides it and shows
                // the tagged official page without adding it again.
                if (showFragmentByTag(tag)) {
                    return;
                }
                showSingletonFragment(OfficialAccountFragment.getInstance(), tag);
                break;
            case ACCOUNT_SHARE:
                tag = "account_share";
                if (showFragmentByTag(tag)) {
                    return;
                }
                showSingletonFragment(PlatformAccountShareFragment.getInstance(), tag);
                break;
            case ACCOUNT_DISPLACE:
                mAccountReleaseTv.setVisibility(View.VISIBLE);
                tag = "account_displace";
                if (showFragmentByTag(tag)) {
                    return;
                }
                showSingletonFragment(UserAccountDisplayFragment.getInstance(), tag);
                break;
            case ACCOUNT_RECYCLE:
                tag = "account_recycle";
                if (showFragmentByTag(tag)) {
                    return;
                }
                showSingletonFragment(AccountRecycleEditFragment.getInstance(), tag);
                break;
            default:
                break;
        }
    }


    /**
     * 显示对应的Fragment
     *
     * @param _instance 实例
     */
    private void showSingletonFragment(Fragment _instance, String _tag) {
        // Adds rather than replaces, so pages added earlier stay in the container, hidden by
        // showFragmentByTag.
        mFragmentManager.beginTransaction()
                .add(R.id.fragment_frame_fl, _instance, _tag)
                .commit();

        mCurrentFragment = _instance;
    }

    /**
     * 根据Tag显示Fragment
     *
     * @param _tag 标签
     * @return 是否显示
     */
    private boolean showFragmentByTag(String _tag) {

        /*
         *tag避免fragment被hide后fragmentManager.find不到fragment而重复new fragment的问题
         */
        if (mCurrentFragment != null) {
            // The current page is hidden even when the lookup below fails, which leaves the
            // container clear for the page the caller adds next.
            mFragmentManager.beginTransaction().hide(mCurrentFragment).commit();
        } else if (mFragmentManager.getFragments() != null) {
            // After recreation the restored fragments are not tracked yet, so hide them all.
            android.support.v4.app.FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (Fragment restored : mFragmentManager.getFragments()) {
                if (restored != null && restored.getId() == R.id.fragment_frame_fl) {
                    transaction.hide(restored);
                }
            }
            transaction.commit();
        }

        // findFragmentByTag also finds a hidden page, so a tag already added is shown again
        // instead of being added a second time.
        Fragment fragment = mFragmentManager.findFragmentByTag(_tag);
        if (fragment != null) {
            mFragmentManager.beginTransaction()
                    .show(fragment)
                    .commit();
            mCurrentFragment = fragment;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dropdown whenever the screen leaves the foreground.
        PlatformAccountShareFragment.getInstance().dismissDropDown();
    }

    @Override
    protected void onDestroy() {
        // Clears the current page, empties the recycle page's data through its instance, and then
        // calls heapDestory on each page class; the recycle page's getInstance is used before its
        // heapDestory.
        mCurrentFragment = null;
        OfficialAccountFragment.heapDestory();
        AccountRecycleEditFragment.getInstance().clearData();
        AccountRecycleEditFragment.heapDestory();
        UserAccountDisplayFragment.heapDestory();
        PlatformAccountShareFragment.heapDestory();
        super.onDestroy();
    }

}
