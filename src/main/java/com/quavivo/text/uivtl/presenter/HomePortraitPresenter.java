/*
 * Home-screen presenter that rejects a null view or model at construction and registers itself
 * with the view. start only asks the view to show its loading state and then the home page.
 */
package com.quavivo.text.uivtl.presenter;

import android.support.annotation.NonNull;

import com.quavivo.text.uivtl.contract.HomeContract;
import com.quavivo.text.uivtl.model.HomeDataModel;
import com.quavivo.text.util.NullUtil;

/**
 * 首页（HomePortraitActivity）的Presenter：start()显示加载后展示首页
 */
public class HomePortraitPresenter implements HomeContract.Presenter {

    private final HomeContract.View mView;
    private final HomeDataModel mHomeDataModel;

    public HomePortraitPresenter(@NonNull HomeContract.View view, @NonNull HomeDataModel homeDataModel) {
        mView = NullUtil.checkNotNull(view, "View must be NonNull");
        mHomeDataModel = NullUtil.checkNotNull(homeDataModel, "Model must be NonNull");
        // Called last, after both fields are assigned, so the view can use the presenter straight
        // away.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showLoading();
        mView.showHomePage();
    }
}
