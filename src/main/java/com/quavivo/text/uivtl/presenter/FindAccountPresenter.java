/*
 * Connects a find-account view to its model and registers the presenter with the view; start does
 * nothing, so no data is loaded here.
 */
package com.quavivo.text.uivtl.presenter;

import android.support.annotation.NonNull;

import com.quavivo.text.uivtl.contract.FindAccountContract;
import com.quavivo.text.uivtl.model.FindAccountModel;
import com.quavivo.text.util.NullUtil;

public class FindAccountPresenter implements FindAccountContract.Presenter {

    private final FindAccountContract.View mView;
    private final FindAccountModel         mDataModel;


    public FindAccountPresenter(@NonNull FindAccountContract.View view,
                                  @NonNull FindAccountModel dataModel) {
        // Both dependencies are checked with a message naming which one was missing.
        mView = NullUtil.checkNotNull(view, "View must be NonNull");
        mDataModel = NullUtil.checkNotNull(dataModel, "Model must be NonNull");
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }


}
