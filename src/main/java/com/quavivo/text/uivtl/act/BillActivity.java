/*
 * Shows recharge and spending records in a two-page pager, with a header item for each record
 * type. The pager's fragments are built from a string array of titles. Header taps move the pager,
 * and each page change recolors the header texts and shows only the active page's underline. The
 * back icon closes the screen.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.adapter.CommFragmentPagerAdapter;
import com.quavivo.text.uivtl.fragment.RecordCostFragment;
import com.quavivo.text.uivtl.fragment.RecordRechargeFragment;

import java.util.HashMap;
import java.util.Map;

public class BillActivity extends BasePortraitActivity implements View.OnClickListener {
    @BindView(R.id.recharge_tv)
    TextView mRechargeTv;
    @BindView(R.id.recharge_line)
    View mRechargeLine;
    @BindView(R.id.recharge_layout)
    LinearLayout mRechargeLayout;
    @BindView(R.id.cost_tv)
    TextView mCostTv;
    @BindView(R.id.cost_line)
    View mCostLine;
    @BindView(R.id.cost_layout)
    LinearLayout mCostLayout;
    @BindView(R.id.fragments_pager)
    ViewPager mFragmentsPager;
    /**
     * Page titles from the order type array; they are also the keys of the fragment map.
     */
    private String[] mTitles;
    private CommFragmentPagerAdapter mFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill;
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        mTitles = getResources().getStringArray(R.array.order_type_array);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Map<String, Fragment> fragments = new HashMap<>();
        for (int i = 0; i < mTitles.length; i++) {
            Fragment recordFragment = null;
            // Titles are matched against fixed strings; a title that matches neither is still put
            // in the map, with a null fragment.
            if (mTitles[i].equals("充值记录")) {
                recordFragment = new RecordRechargeFragment();
            } else if (mTitles[i].equals("消费记录")) {
                recordFragment = new RecordCostFragment();
            }
            // The map is keyed by title, so a repeated title keeps only its last fragment.
            fragments.put(mTitles[i], recordFragment);

        }
        mFragmentPagerAdapter = new CommFragmentPagerAdapter(fragmentManager, fragments, mTitles);
        mFragmentsPager.setAdapter(mFragmentPagerAdapter);
        mFragmentsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The header follows every page change, whether from a swipe or a tap.
                changeUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps pages up to two away alive, which covers both record pages.
        mFragmentsPager.setOffscreenPageLimit(2);
    }

    @Override
    protected String getPage() {
        return null;
    }

    @OnClick({R.id.recharge_layout, R.id.cost_layout, R.id.back_iv})
    @Override
    public void onClick(View v) {
        // Dispatches by view id; the binding routes all three clickable views here.
        int i = v.getId();
        if (i == R.id.back_iv) {
            finish();

        } else if (i == R.id.recharge_layout) {
            // The recharge header selects page 1 and the cost header selects page 0, matching
            // changeUI.
            mFragmentsPager.setCurrentItem(1);

        } else if (i == R.id.cost_layout) {
            mFragmentsPager.setCurrentItem(0);

        }
    }


    /**
     * Example: tapping the cost header calls setCurrentItem(0), and onPageSelected(0) follows.
     * This turns the cost text to text_color and shows its line, and it sets the recharge text to
     * black and hides its line. Positions other than 0 and 1 change nothing.
     */
    private void changeUI(int position) {
        if (position == 0) {
            mCostTv.setTextColor(getResources().getColor(R.color.text_color));
            mCostLine.setVisibility(View.VISIBLE);
            mRechargeTv.setTextColor(getResources().getColor(R.color.black));
            mRechargeLine.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            mCostTv.setTextColor(getResources().getColor(R.color.black));
            mCostLine.setVisibility(View.INVISIBLE);
            mRechargeTv.setTextColor(getResources().getColor(R.color.text_color));
            mRechargeLine.setVisibility(View.VISIBLE);
        }
    }
}
