/*
 * Supplies the five pages of a game detail pager, each a fragment given the game id as a "game_id"
 * Long argument. getItem builds a fragment the first time a position is asked for, through
 * fragmentCreater, attaches the argument and caches it by position in a sparse array. Later
 * requests for that position return the same instance. getCount and getPageTitle both read the
 * title array, so its length sets the page count. getCommentFragment reuses the cache to reach the
 * page at index 3.
 */
package com.quavivo.text.uivtl.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.quavivo.text.uivtl.fragment.GameDetailAccountFragment;
import com.quavivo.text.uivtl.fragment.GameDetailCommentFragment;
import com.quavivo.text.uivtl.fragment.GameDetailGiftFragment;
import com.quavivo.text.uivtl.fragment.GameDetailInfoFragment;
import com.quavivo.text.uivtl.fragment.GameDetailInformationFragment;

public class GameDetailPagerAdapter extends FragmentPagerAdapter {


    /**
     * Set once in the constructor and copied into each new fragment's arguments.
     */
    private long mGameID;

    /**
     * Position-to-fragment cache; getItem adds entries and nothing here removes them.
     */
    SparseArrayCompat<Fragment> mFragmentContainer = new SparseArrayCompat<>();

    public GameDetailPagerAdapter(FragmentManager fm,long gameID) {
        super(fm);
        mGameID = gameID;
    }

    /**
     * Index order matches the cases in fragmentCreater; a title added without a matching case
     * makes that page fall back to the index 0 fragment type.
     */
    String[] mTitles = {"详情", "共享", "礼包", "评价", "资讯"};

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = mFragmentContainer.get(position);

        if (null != fragment) {
            return fragment;
        }
        Fragment fragmentNew = fragmentCreater(position);
        Bundle bundle = new Bundle();
        bundle.putLong("game_id",mGameID);
        fragmentNew.setArguments(bundle);
        mFragmentContainer.put(position,fragmentNew);
        return fragmentNew;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    private Fragment fragmentCreater(int index) {
        switch (index) {
            case 0:
                //详情
                return new GameDetailInfoFragment();
            case 1:
                //共享帐号
                return new GameDetailAccountFragment();
            case 2:
                //礼包
                return new GameDetailGiftFragment();
            case 3:
                //评价
                return new GameDetailCommentFragment();
            case 4:
                //资讯
                return new GameDetailInformationFragment();
        }

        // Any index outside 0–4 gets a fresh fragment of the index 0 type; the recursion ends
        // after one step because 0 always matches.
        return fragmentCreater(0);
    }

    /**
     * 获取评论Fragment item
     */
    public Fragment getCommentFragment(){
        // Index 3 is the case that creates GameDetailCommentFragment; if it is not cached yet,
        // getItem creates it, gives it its arguments and caches it.
        Fragment fragment = mFragmentContainer.get(3);
        if (fragment == null){
            return getItem(3);
        }
        return fragment;
    }
}
