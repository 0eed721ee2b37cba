package com.quavivo.text.ui.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavivo.text.R;

/**
 * 旧版游戏页：网游、单机、H5三个游戏列表，顶部标签切换
 */
public class GameFragment extends Fragment {
    private static final int[] TYPES = {GameListFragment.TYPE_GAME_WY, GameListFragment.TYPE_GAME_DJ,
            GameListFragment.TYPE_GAME_H5};

    @BindView(R.id.tab_game)
    SlidingTabLayout tabGame;
    @BindView(R.id.vp_game)
    ViewPager vpGame;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_old, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String[] titles = getResources().getStringArray(R.array.game_type_array);
        vpGame.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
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
        tabGame.setViewPager(vpGame);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
