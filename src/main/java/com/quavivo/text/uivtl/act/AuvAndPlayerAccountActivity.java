/*
 * Hosts two account-sharing lists in a swipeable pager under a two-tab bar and keeps the selected
 * tab and the page in step. The starting page comes from the launch intent, and a tab tap moves
 * the pager. Every page change, from a tap or a swipe, re-marks which tab is selected. The back
 * icon closes the screen.
 */
package com.quavivo.text.uivtl.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.adapter.AccountShareFragmentAdapter;
import com.quavivo.text.uivtl.fragment.AuvAccountShareFragment;
import com.quavivo.text.uivtl.fragment.PlayerAccountShareFragment;
import com.quavivo.text.view.SideFragmentTabView;

import java.util.ArrayList;
import java.util.List;

public class AuvAndPlayerAccountActivity extends BasePortraitActivity {

    /**
     * Intent extra key for the page to open first; start writes it and initData reads it.
     */
    private static final String CONTENT = "content";
    public static final int PLAYER_ACCOUNT = 1;
    /**
     * Page indexes; they match the order of the tab texts and the fragment positions set up in
     * initUI.
     */
    public static final int AUV_ACCOUNT = 0;

    @BindView(R.id.top_tab_bar_sftv)
    SideFragmentTabView mTopTabBarSftv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.content_vp)
    ViewPager mContentVp;
    /**
     * Index of the tab last acted on, used to skip repeated taps. The value -1 means none yet, so
     * the first tap always goes through, even on the starting tab.
     */
    private double mLastFocusedItem = -1;
    private int mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auv_and_player_account;
    }

    @Override
    protected void initData() {
        // Falls back to the platform page when the extra is absent.
        mContent = getIntent().getIntExtra(CONTENT, AUV_ACCOUNT);
    }

    @Override
    protected void initUI() {
        List<String> tabTexts = new ArrayList<>();
        tabTexts.add("平台共享");
        tabTexts.add("玩家共享");
        mTopTabBarSftv.addTabItem(tabTexts, R.layout.item_portrait_indicator, R.id.title_tv, this);
        SparseArrayCompat<Fragment> fragments = new SparseArrayCompat<>();
        fragments.put(0, new AuvAccountShareFragment());
        fragments.put(1, new PlayerAccountShareFragment());
        mContentVp.setAdapter(new AccountShareFragmentAdapter(getSupportFragmentManager(), fragments));
        // With only two pages, a limit of 2 keeps both fragments alive, so switching never
        // rebuilds either list.
        mContentVp.setOffscreenPageLimit(2);
        // mContent must be 0 or 1, because it indexes both the tab bar's children and the pager's
        // pages.
        mTopTabBarSftv.getChildAt(mContent).setSelected(true);
        mContentVp.setCurrentItem(mContent);
    }

    @Override
    protected void initEvent() {
        mTopTabBarSftv.setOnItemClickListener(new SideFragmentTabView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int currentIndex) {
                // Tapping the tab that is already active does nothing.
                if (mLastFocusedItem == currentIndex)
                    return;
                mLastFocusedItem = currentIndex;
                mTopTabBarSftv.focusIndicator(v);
                switchContent(currentIndex);
            }
        });

        mContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mLastFocusedItem = position;
                // Selects only the tab at the new position, so swipes keep the tab bar in step
                // with the pager.
                for (int i = 0; i < mTopTabBarSftv.getChildCount(); i++) {
                    View childAt = mTopTabBarSftv.getChildAt(i);
                    childAt.setSelected(position == i);
                }
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getPage() {
        return null;
    }

    private void switchContent(int position) {
        mContentVp.setCurrentItem(position);
    }


    /**
     * Launches the screen; content should be AUV_ACCOUNT or PLAYER_ACCOUNT.
     */
    public static void start(Context context, int content) {
        Intent intent = new Intent(context, AuvAndPlayerAccountActivity.class);
        intent.putExtra(CONTENT, content);
        context.startActivity(intent);
    }
}
