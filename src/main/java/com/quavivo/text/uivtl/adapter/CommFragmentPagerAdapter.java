/*
 * Holds the caller's map and title array as given, without copying; the titles also supply the tab
 * labels, so changing either after construction changes what the pager reports.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Map;

/**
 * Pager of fragments keyed by their tab title: page i is the fragment stored under titles[i].
 */
public class CommFragmentPagerAdapter extends FragmentPagerAdapter {
    private Map<String, Fragment> mFragments;
    private String[] mTitles;

    public CommFragmentPagerAdapter(FragmentManager fm, Map<String, Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Map entries whose key matches no title are never shown.
        return mFragments.get(mTitles[position]);
    }

    @Override
    public int getCount() {
        // The count comes from the titles alone, not from the map's size.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
