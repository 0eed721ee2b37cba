/*
 * Shows the discovery tab, made of a banner carousel that scrolls by itself above a vertical stack
 * of labelled sections. onViewCreated runs initEvent, which sets up the pager and its
 * BannerPagerAdapter.HomeBannerController and then sends two independent requests. getData builds
 * one ExtendGameAndInformLayout for each label that has games or recommendation items.
 * getBannerData loads the banner items and starts automatic scrolling. Scrolling pauses while a
 * finger is on the banner wrapper and resumes on release or cancel; it stops in onStop and
 * restarts in onStart when the adapter already has pages.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivo.text.R;
import com.quavivo.text.adapter.BannerPagerAdapter;
import com.quavivo.text.bean.HomeBannerBean;
import com.quavivo.text.bean.LblAndRecomGameListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.view.ExtendGameAndInformLayout;
import com.quavivo.text.view.ReactiveRelativeLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameFindFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.home_banner_pager)
    ViewPager mHomeBannerPager;

    @BindView(R.id.home_wrapper_touch_rrl)
    ReactiveRelativeLayout mHomeWrapperTouchRrl;

    @BindView(R.id.react_banner_rrl)
    ReactiveRelativeLayout mReactBannerRrl;
    //游戏集合的布局
    @BindView(R.id.funcion_container_layout)
    LinearLayout mFuncionContainerLayout;
    /**
     * Holds the banner items; it is created with no data and filled when the banner response
     * arrives.
     */
    private BannerPagerAdapter mBannerPagerAdapter;
    /**
     * Drives automatic page changes of the banner pager and remembers the page count it was last
     * given.
     */
    private BannerPagerAdapter.HomeBannerController mHomeBannerController;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_game_find, null, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The count check skips restarting an empty carousel, and isScrolling prevents a second
        // start when scrolling was never stopped.
        if (mBannerPagerAdapter != null && mBannerPagerAdapter.getCount() > 0 && !mHomeBannerController.isScrolling()) {
            mHomeBannerController.startScroll(mBannerPagerAdapter.getDataCount(), true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops automatic paging while the fragment is not visible; onStart starts it again.
        mHomeBannerController.stopScroll();
    }

    protected void initEvent() {
        mBannerPagerAdapter = new BannerPagerAdapter(getActivity(), null);
        mHomeBannerPager.setAdapter(mBannerPagerAdapter);
        // 设置界面切换效果
        mHomeBannerPager.setPageTransformer(false, new BannerPagerAdapter.GalleryTransformer());
        // Keeps up to three pages on each side of the current page attached to the pager.
        mHomeBannerPager.setOffscreenPageLimit(3);
        mHomeBannerController = new BannerPagerAdapter.HomeBannerController(mHomeBannerPager);

        mReactBannerRrl.setOnTouchEventListener(new ReactiveRelativeLayout.OnTouchEventListener() {
            @Override
            public void onDown(MotionEvent ev) {
                // A touch on the banner pauses automatic paging so it does not fight the user's
                // drag.
                mHomeBannerController.stopScroll();
            }

            @Override
            public void onUp(MotionEvent ev) {
                // Resumes with the page count the controller last received, so the carousel
                // continues over the same number of banners.
                mHomeBannerController.startScroll(mHomeBannerController.getLastSettedPageCount());
            }

            @Override
            public void onCancel(MotionEvent ev) {
                mHomeBannerController.startScroll(mHomeBannerController.getLastSettedPageCount());
            }

            @Override
            public void onMove(MotionEvent ev) {

            }
        });

        getData();
        getBannerData();
    }

    /**
     * Sections are appended in list order, and a label whose game list and recommendation list are
     * both empty gets no layout. Calling this again adds more sections instead of replacing the
     * existing ones.
     */
    private void addLblAndRecommLayout(List<LblAndRecomGameListBean.GameList> find_game_list) {
        for (int i = 0; i < find_game_list.size(); i++) {
            if (find_game_list.get(i).getGame_list().size() > 0 || find_game_list.get(i).getRecomm_bar_list().size() > 0) {
                ExtendGameAndInformLayout allLayout = new ExtendGameAndInformLayout(getContext());
                // The section is added to the container first and then given its title and both
                // lists.
                mFuncionContainerLayout.addView(allLayout);
                allLayout.setLblTitle(find_game_list.get(i).getTag_name(), find_game_list.get(i).getTag_id());
                allLayout.notifyGameListData(find_game_list.get(i).getGame_list());
                allLayout.notifyRecommListData(find_game_list.get(i).getRecomm_bar_list());
            }
        }
    }

    public void getData() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.GAME_LABLE_AND_RECOMM, new HttpJsonCallBackDialog<LblAndRecomGameListBean>() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }

                    @Override
                    public void onDataSuccess(LblAndRecomGameListBean data) {
                        // The container is null once the view has been unbound, so a late response
                        // adds nothing.
                        if (mFuncionContainerLayout == null) {
                            return;
                        }
                        addLblAndRecommLayout(data.getData().getFind_game_list());
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    public void getBannerData() {
        HttpParams httpParams = AppApi.getHttpParams(false);
        NetRequest.request(this).setParams(httpParams)
                .get(AppApi.BANNER_FIND_GAME, new HttpJsonCallBackDialog() {
                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        try {
                            JSONObject object = new JSONObject(strJson);
                            // The data field is read as raw JSON text and converted by Gson into a
                            // list of HomeBannerBean.
                            final String listStr = object.getString("data");
                            Gson gson = new Gson();
                            List<HomeBannerBean> bannerBeans = gson.fromJson(listStr, new TypeToken<List<HomeBannerBean>>() {
                            }.getType());
                            mBannerPagerAdapter.updateBannerData(bannerBeans);
                            // Scrolling starts with the number of loaded banners, e.g. four
                            // banners give startScroll(4, true).
                            mHomeBannerController.startScroll(bannerBeans.size(), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {

                    }
                });
    }

}
