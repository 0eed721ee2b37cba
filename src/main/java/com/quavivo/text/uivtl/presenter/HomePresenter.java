/*
 * Connects the game view to its data model and registers the presenter with the view. start only
 * asks the view to show its page and sends no model request.
 */
package com.quavivo.text.uivtl.presenter;

import android.support.annotation.NonNull;

import com.quavivo.text.uivtl.contract.GameContract;
import com.quavivo.text.uivtl.model.GameDataModel;
import com.quavivo.text.util.NullUtil;

public class HomePresenter implements GameContract.Presenter {

    private final GameContract.View mView;
    private final GameDataModel mGameDataModel;

    public HomePresenter(@NonNull GameContract.View view, @NonNull GameDataModel gameDataModel) {
        // Each dependency is checked, with a message naming which one was missing.
        mView = NullUtil.checkNotNull(view, "View must be NonNull");
        mGameDataModel = NullUtil.checkNotNull(gameDataModel, "Model must be NonNull");
        view.setPresenter(this);
    }

    @Override
    public void start() {
        requestData();
    }

    private void requestData() {
        // The page is shown straight away, without waiting on any data.
        mView.showPage();
    }
}
