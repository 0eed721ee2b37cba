/*
 * Hosts a two-tab collection screen. A ViewPager holds an account-sharing list fragment and a web
 * view fragment, which receives the collected-info URL and the user's auv id. Tapping a tab header
 * or swiping moves the pager. Each page change recolors the headers and shows the selected tab's
 * underline through changeUI. The back icon, the hardware back key and the web fragment's finish
 * callback each set RESULT_OK before finishing.
 */
package com.quavivo.text.uivtl.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.adapter.CommFragmentPagerAdapter;
import com.quavivo.text.uivtl.fragment.MyAccountCollectFragment;
import com.quavivo.text.uivtl.fragment.WebViewFragment;
import com.quavivo.text.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

public class MyCollectActivity extends BasePortraitActivity implements View.OnClickListener,
        WebViewFragment.OnFinishListener {

    /**
     * Passed as the web fragment's FLAG argument.
     */
    public static final String MY_COLLECT_PAGE = "MY_COLLECT_PAGE";
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.inform_tv)
    TextView mInformTv;
    @BindView(R.id.inform_line)
    View mInformLine;
    @BindView(R.id.fragments_pager)
    ViewPager mFragmentsPager;
    @BindView(R.id.account_tv)
    TextView mAccountTv;
    @BindView(R.id.account_line)
    View mAccountLine;
    @BindView(R.id.account_layout)
    LinearLayout mAccountLayout;
    @BindView(R.id.inform_layout)
    LinearLayout mInformLayout;
    /**
     * Tab titles from R.array.my_collect_array, given to the pager adapter together with the
     * fragment map.
     */
    private String[] mTitles;
    private CommFragmentPagerAdapter mFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mTitles = getResources().getStringArray(R.array.my_collect_array);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The map uses fixed string keys; how those keys pair with mTitles and page order is
        // decided inside CommFragmentPagerAdapter.
        Map<String, Fragment> fragmentMaps = new HashMap<>();
        MyAccountCollectFragment accountFragment = new MyAccountCollectFragment();
        WebViewFragment informFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_NAME",getResources().getString(R.string.inform));
        bundle.putString("URL",AppApi.COLLECT_INFORM_URL);
        // The auv id is read once when the screen is set up, so the argument keeps that value for
        // this fragment instance.
        bundle.putString("URL_PARAM","auv_id="+AppLoginControl.getAuvId());
        bundle.putString("FLAG",MY_COLLECT_PAGE);
        informFragment.setArguments(bundle);
        // Lets the web fragment close this activity through onFinish.
        informFragment.setOnFinishListener(this);
        fragmentMaps.put("账号共享",accountFragment);
        fragmentMaps.put("攻略资讯",informFragment);
        mFragmentPagerAdapter = new CommFragmentPagerAdapter(fragmentManager, fragmentMaps, mTitles);
        mFragmentsPager.setAdapter(mFragmentPagerAdapter);
        // Only onPageSelected is used. setCurrentItem to a different page also fires it, so header
        // styling follows both swipes and tab taps.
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
        mFragmentsPager.setOffscreenPageLimit(2);   //两边预加载
        // ViewPager does not report the initial page through onPageSelected, so the first tab's
        // styling is applied by hand.
        changeUI(0);
    }

    /**
     * Position 0 highlights the account tab and position 1 the info tab; any other position leaves
     * the headers unchanged.
     */
    private void changeUI(int position) {
        if (position == 0) {
            mAccountTv.setTextColor(getResources().getColor(R.color.text_color));
            mAccountLine.setVisibility(View.VISIBLE);
            mInformTv.setTextColor(getResources().getColor(R.color.black));
            mInformLine.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            mAccountTv.setTextColor(getResources().getColor(R.color.black));
            mAccountLine.setVisibility(View.INVISIBLE);
            mInformTv.setTextColor(getResources().getColor(R.color.text_color));
            mInformLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    @OnClick({R.id.back_iv,R.id.account_layout,R.id.inform_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_layout:
                // Moving the pager triggers onPageSelected, which restyles the headers; no direct
                // changeUI call is needed.
                mFragmentsPager.setCurrentItem(0);
                break;
            case R.id.inform_layout:
                mFragmentsPager.setCurrentItem(1);
                break;
            case R.id.back_iv:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on release; the super call still runs after finish is requested.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onFinish() {
        setResult(RESULT_OK);
        finish();
    }
}
