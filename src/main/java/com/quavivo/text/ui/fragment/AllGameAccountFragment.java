/*
 * Shows two account lists as swipeable pages under a sliding tab strip, with the small-account
 * page first and the game-account page second. When the lazy view is created, the layout is
 * inflated and the page list is paired by index with the title array in a CommonVpAdapter. The tab
 * strip is attached to the pager last.
 */
package com.quavivo.text.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavivo.text.R;
import com.quavivo.text.adapter.CommonVpAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.ui.fragment.account_share.MyGameAccountFragment;
import com.quavivo.text.ui.fragment.account_share.MySmallAccountFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有游戏账号：小号 和 游戏账号
 */

public class AllGameAccountFragment extends AutoLazyFragment {
    @BindView(R.id.tab_game)
    SlidingTabLayout tabGame;
    @BindView(R.id.vp_game)
    ViewPager vpGame;

    //标题名称
    private String[] titleNames;
    //fragment 集合
    private List<Fragment> fragmentList;
    CommonVpAdapter commonVpAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_vp_game);
        setupUI();
    }


    /**
     * 页面初始化
     */
    private void setupUI(){
        //初始化fragment集合
        fragmentList = new ArrayList<>();
        // The order of pages here must match the order of all_account_array, because the adapter
        // pairs each page with the title at the same index.
        fragmentList.add(new MySmallAccountFragment());
        fragmentList.add(new MyGameAccountFragment());
        //初始化标题列表
        titleNames = getResources().getStringArray(R.array.all_account_array);
        //初始化适配器
        commonVpAdapter = new CommonVpAdapter(getChildFragmentManager(),fragmentList,titleNames);
        vpGame.setAdapter(commonVpAdapter);
        // The tabs are built from the pager's adapter, so this call has to come after setAdapter.
        tabGame.setViewPager(vpGame);
    }

    @Override
    protected String getPage() {
        return null;
    }
}
