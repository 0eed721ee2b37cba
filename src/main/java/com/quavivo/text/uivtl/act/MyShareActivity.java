/*
 * Hosts three shared-account tabs in a ViewPager, picking each fragment by matching the titles
 * from a string array resource. initEvent builds a title-to-fragment map and hands it, with the
 * titles, to CommFragmentPagerAdapter. Swiping, or tapping a header that changes the page, ends in
 * changeUI, which recolours the headers and shows one underline. onClick maps the headers to
 * positions 0, 1 and 2, and changeUI assumes the same order.
 */
package com.quavivo.text.uivtl.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.adapter.CommFragmentPagerAdapter;
import com.quavivo.text.uivtl.fragment.MyOfficialAccountFragment;
import com.quavivo.text.uivtl.fragment.MyPlatformAccountFragment;
import com.quavivo.text.uivtl.fragment.MyPlayerAccountFragment;

import java.util.HashMap;
import java.util.Map;

public class MyShareActivity extends BasePortraitActivity implements View.OnClickListener {
    @BindView(R.id.official_tv)
    TextView mOfficialTv;
    @BindView(R.id.official_line)
    View mOfficialLine;
    @BindView(R.id.official_layout)
    LinearLayout mOfficialLayout;
    @BindView(R.id.platform_tv)
    TextView mPlatformTv;
    @BindView(R.id.platform_line)
    View mPlatformLine;
    @BindView(R.id.platform_layout)
    LinearLayout mPlatformLayout;
    @BindView(R.id.player_tv)
    TextView mPlayerTv;
    @BindView(R.id.player_line)
    View mPlayerLine;
    @BindView(R.id.spLine)
    View mSpLine;
    @BindView(R.id.player_layout)
    LinearLayout mPlayerLayout;
    @BindView(R.id.title_container_layout)
    LinearLayout mTitleContainerLayout;
    @BindView(R.id.fragments_pager)
    ViewPager mFragmentsPager;
    private CommFragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * Filled in initEvent from R.array.my_share_array; its order sets the pager positions.
     */
    private String[] mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mTitles = getResources().getStringArray(R.array.my_share_array);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Map<String, Fragment> map = new HashMap<>();
        // A title that matches none of the three literals still gets a map entry, with a null
        // fragment. Because titles are the map keys, a repeated title keeps only the last
        // fragment.
        for (int i = 0; i < mTitles.length; i++) {
            Fragment tempFragment = null;
            if (mTitles[i].equals("官方共享")) {
                tempFragment = new MyOfficialAccountFragment();
            } else if (mTitles[i].equals("平台共享")) {
                tempFragment = new MyPlatformAccountFragment();
            } else if (mTitles[i].equals("玩家共享")) {
                tempFragment = new MyPlayerAccountFragment();
            }

            map.put(mTitles[i], tempFragment);
        }

        mFragmentPagerAdapter = new CommFragmentPagerAdapter(fragmentManager, map, mTitles);
        mFragmentsPager.setAdapter(mFragmentPagerAdapter);
        // Only onPageSelected is used, so the header styling follows whichever page becomes
        // visible.
        mFragmentsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 2 keeps both other pages alive while any one of the three is shown, so
        // switching tabs does not recreate their fragments.
        mFragmentsPager.setOffscreenPageLimit(2);
    }

    @Override
    protected String getPage() {
        return "MY_Share_Activity";
    }

    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        super.loginCallBack(isLogin, param, wd);

        if (isLogin) {
            // Login only triggers a refresh of the pager adapter; the title-to-fragment map is not
            // rebuilt.
            mFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * mSpLine is hidden first and shown again only for position 0. Positions 1 and 2 give that
     * header text_color and a visible underline, while the other headers turn black with INVISIBLE
     * underlines that keep their space. A position outside 0 to 2 leaves the headers unchanged,
     * with mSpLine hidden.
     */
    private void changeUI(int position) {
        mSpLine.setVisibility(View.GONE);

        if (position == 0) {
            mOfficialTv.setTextColor(getResources().getColor(R.color.text_color));
            mOfficialLine.setVisibility(View.VISIBLE);
            mPlatformTv.setTextColor(getResources().getColor(R.color.black));
            mPlatformLine.setVisibility(View.INVISIBLE);
            mPlayerTv.setTextColor(getResources().getColor(R.color.black));
            mPlayerLine.setVisibility(View.INVISIBLE);
            mSpLine.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mOfficialTv.setTextColor(getResources().getColor(R.color.black));
            mOfficialLine.setVisibility(View.INVISIBLE);
            mPlatformTv.setTextColor(getResources().getColor(R.color.text_color));
            mPlatformLine.setVisibility(View.VISIBLE);
            mPlayerTv.setTextColor(getResources().getColor(R.color.black));
            mPlayerLine.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            mOfficialTv.setTextColor(getResources().getColor(R.color.black));
            mOfficialLine.setVisibility(View.INVISIBLE);
            mPlatformTv.setTextColor(getResources().getColor(R.color.black));
            mPlatformLine.setVisibility(View.INVISIBLE);
            mPlayerTv.setTextColor(getResources().getColor(R.color.text_color));
            mPlayerLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.back_iv, R.id.official_layout, R.id.platform_layout, R.id.player_layout, R.id.my_history_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.my_history_tv:
                // Opens the history screen without finishing this one.
                startActivity(new Intent(this, MyShareHistoryActivity.class));
                break;

            case R.id.official_layout:
                // Header taps only move the pager, and the styling then changes through
                // onPageSelected.
                mFragmentsPager.setCurrentItem(0);
                break;

            case R.id.platform_layout:
                mFragmentsPager.setCurrentItem(1);
                break;

            case R.id.player_layout:
                mFragmentsPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same result as the back icon, so the caller cannot tell which way the screen was
            // closed.
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }
}
