/*
 * Hosts three game tabs in a ViewPager, with a header of three text-and-indicator pairs and a
 * search button. initEvent reads the titles from R.array.game_array and maps each known title to
 * GameFindFragment, GameRankFragment or GameClassifyFragment. It hands the map and the titles to
 * CommFragmentPagerAdapter on the child fragment manager. Header clicks move the pager to index 0,
 * 1 or 2, and page changes repaint the header through changeUI, so the header order must match the
 * order of titles in the array. The unbinder assigned in onCreateView is an inherited field.
 */
package com.quavivo.text.uivtl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnRefreshListener;
import com.quavivo.text.ui.activity.account.AccountSearchActivity;
import com.quavivo.text.uivtl.adapter.CommFragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class GameFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Public tag constant.
     */
    public static final String GAME_FG = "GAME_FG";

    @BindView(R.id.find_tv)
    TextView mFindTv;
    @BindView(R.id.find_iv)
    ImageView mFindIv;
    @BindView(R.id.find_layout)
    LinearLayout mFindLayout;
    @BindView(R.id.rank_tv)
    TextView mRankTv;
    @BindView(R.id.rank_iv)
    ImageView mRankIv;
    @BindView(R.id.rank_layout)
    LinearLayout mRankLayout;
    @BindView(R.id.classify_tv)
    TextView mClassifyTv;
    @BindView(R.id.classify_iv)
    ImageView mClassifyIv;
    @BindView(R.id.classify_layout)
    LinearLayout mClassifyLayout;
    @BindView(R.id.game_comm_vp)
    ViewPager mFragmentsPager;

    private CommFragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * Tab titles in pager order, read from resources on each initEvent.
     */
    private String[] mTitles;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_game, null, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
    }

    protected void initEvent() {
        mTitles = getResources().getStringArray(R.array.game_array);

        // The pages live inside this fragment, so they are managed by its child fragment manager
        // and not the activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        Map<String, Fragment> fragmentMap = new HashMap<>();
        for (int i = 0; i < mTitles.length; i++) {
            // A title that matches none of the three literals is mapped to null.
            Fragment fg = null;
            if (mTitles[i].equals("发现")) {
                fg = new GameFindFragment();
            } else if (mTitles[i].equals("排行")) {
                fg = new GameRankFragment();
            } else if (mTitles[i].equals("分类")) {
                fg = new GameClassifyFragment();
            }

            // Keys are the titles, so a repeated title would replace the fragment stored under the
            // earlier one.
            fragmentMap.put(mTitles[i], fg);
        }

        mFragmentPagerAdapter = new CommFragmentPagerAdapter(fragmentManager, fragmentMap, mTitles);
        mFragmentsPager.setAdapter(mFragmentPagerAdapter);

        // setOnPageChangeListener holds only one listener; a later call would replace this one.
        mFragmentsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //在这里可以对ViewPager里面的View做相应的改变
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step with swipes, not only with header taps.
                changeUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With three tabs, a limit of 2 keeps both other pages attached, so switching tabs never
        // recreates them.
        mFragmentsPager.setOffscreenPageLimit(2);

        // The pager does not report its initial page as a selection, so the header is painted for
        // index 0 here.
        changeUI(0);
    }

    /**
     * The selected tab gets text_color and a visible indicator, and the other two get black with
     * INVISIBLE indicators, which keep their layout space. A position outside 0 to 2 changes
     * nothing.
     */
    private void changeUI(int position) {
        if (position == 0) {
            mFindTv.setTextColor(getResources().getColor(R.color.text_color));
            mFindIv.setVisibility(View.VISIBLE);

            mRankTv.setTextColor(getResources().getColor(R.color.black));
            mRankIv.setVisibility(View.INVISIBLE);

            mClassifyTv.setTextColor(getResources().getColor(R.color.black));
            mClassifyIv.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            mFindTv.setTextColor(getResources().getColor(R.color.black));
            mFindIv.setVisibility(View.INVISIBLE);

            mRankTv.setTextColor(getResources().getColor(R.color.text_color));
            mRankIv.setVisibility(View.VISIBLE);

            mClassifyTv.setTextColor(getResources().getColor(R.color.black));
            mClassifyIv.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            mFindTv.setTextColor(getResources().getColor(R.color.black));
            mFindIv.setVisibility(View.INVISIBLE);

            mRankTv.setTextColor(getResources().getColor(R.color.black));
            mRankIv.setVisibility(View.INVISIBLE);

            mClassifyTv.setTextColor(getResources().getColor(R.color.text_color));
            mClassifyIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.find_layout, R.id.rank_layout, R.id.classify_layout, R.id.search_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            // The search icon opens the account search screen instead of switching tabs.
            case R.id.search_iv:

                getActivity().startActivity(new Intent(getActivity(), AccountSearchActivity.class));

                break;
            case R.id.find_layout:

                // Moving the pager triggers onPageSelected, which repaints the header, so the
                // click cases only set the index.
                mFragmentsPager.setCurrentItem(0);

                break;
            case R.id.rank_layout:

                mFragmentsPager.setCurrentItem(1);

                break;
            case R.id.classify_layout:

                mFragmentsPager.setCurrentItem(2);

                break;
        }
    }

    @Override
    public void onRefresh() {

    }
}
