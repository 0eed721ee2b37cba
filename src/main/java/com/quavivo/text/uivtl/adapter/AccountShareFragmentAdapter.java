/*
 * Backs a fragment pager with a SparseArrayCompat of fragments supplied by the caller. Each page
 * position is used as the sparse-array key, and the page count is the array's size, or zero when
 * no array was given.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

public class AccountShareFragmentAdapter extends FragmentPagerAdapter {

    private SparseArrayCompat<Fragment> mArray;

    public AccountShareFragmentAdapter(FragmentManager fm, SparseArrayCompat<Fragment> array) {
        super(fm);
        mArray = array;
    }

    @Override
    public Fragment getItem(int position) {
        return mArray.get(position);
    }

    @Override
    public int getCount() {
        return mArray == null ? 0 : mArray.size();
    }
}
