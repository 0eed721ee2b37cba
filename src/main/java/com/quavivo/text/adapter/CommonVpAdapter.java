/*
 * Serves a fixed list of fragments to a ViewPager by position, with titles taken from a parallel
 * array.
 */
package com.quavivo.text.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的页面适配器：第 i 页是 fragments 的第 i 个，标题是 titles 的第 i 个
 */
public class CommonVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;

    public CommonVpAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored Fragment objects themselves; FragmentPagerAdapter asks for one only
        // when it has no fragment for that position yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or too-short title array gives a blank title. For example, three pages with two
        // titles leave page 2 blank.
        return mTitles != null && position < mTitles.length ? mTitles[position] : "";
    }
}
