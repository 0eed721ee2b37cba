/*
 * Builds a three-tab game page: a ViewPager holding one game list fragment per entry in TYPES. The
 * tab titles come from a string array, and a SlidingTabLayout tied to the pager shows them. All
 * setup runs in the lazy view-creation callback, after the layout is set and the bound views
 * exist.
 */
package com.quavivo.text.ui.fragment.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavivo.text.R;
import com.quavivo.text.base.AutoLazyFragment;

/**
 * 旧版游戏页：网游、单机、H5三个游戏列表，顶部标签切换
 */
public class GameFragment extends AutoLazyFragment {
    /**
     * Fixes the order and number of pages; the game_type_array resource must hold at least as many
     * titles in the same order, because getPageTitle indexes it by the same position.
     */
    private static final int[] TYPES = {GameListFragment.TYPE_GAME_WY, GameListFragment.TYPE_GAME_DJ,
            GameListFragment.TYPE_GAME_H5};

    @BindView(R.id.tab_game)
    SlidingTabLayout tabGame;
    @BindView(R.id.vp_game)
    ViewPager vpGame;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_game_old);
        final String[] titles = getResources().getStringArray(R.array.game_type_array);
        vpGame.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 1, for example, yields a list fragment of the second type in TYPES.
                return GameListFragment.getInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Must come after setAdapter, because the tab strip reads the page count and titles from
        // the pager's adapter.
        tabGame.setViewPager(vpGame);
    }
}
