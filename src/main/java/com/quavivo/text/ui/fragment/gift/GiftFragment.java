/*
 * Shows the gift page as two tabs backed by a ViewPager: gift center at position 0 and my gifts at
 * position 1. A SlidingTabLayout takes the page titles from the fixed mTitles array. The pager and
 * tabs are wired in the lazy view-creation callback once the layout is set.
 */
package com.quavivo.text.ui.fragment.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;

/**
 * 礼包页：礼包中心（GiftListFragment）和我的礼包（MyGiftFragment）两个标签
 */
public class GiftFragment extends AutoLazyFragment {

    @BindView(R.id.tab_gift)
    SlidingTabLayout tabGift;
    @BindView(R.id.vp_gift)
    ViewPager vpGift;

    /**
     * Its length sets the page count, so adding a title without extending getItem makes the new
     * position fall into the my-gifts branch.
     */
    private final String[] mTitles = {"礼包中心", "我的礼包"};

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_gift);
        vpGift.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields a MyGiftFragment.
                return position == 0 ? new GiftListFragment() : new MyGiftFragment();
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // Called after setAdapter, since the tab layout reads the page count and titles from the
        // adapter.
        tabGift.setViewPager(vpGift);
    }

    @Override
    protected String getPage() {
        // Returns no page marker for this screen.
        return null;
    }
}
