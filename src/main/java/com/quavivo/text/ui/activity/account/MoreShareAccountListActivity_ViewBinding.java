/*
 * Binds the three views of MoreShareAccountListActivity by resource ID and releases them on
 * unbind. The constructor requires each view to exist with the expected class, so a layout that
 * lacks one fails at binding time. unbind first runs the base unbind and then nulls the fields, so
 * the activity no longer holds its views.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.HeadView;

public class MoreShareAccountListActivity_ViewBinding<T extends MoreShareAccountListActivity> extends BaseAct_ViewBinding<T> {
    @UiThread
    public MoreShareAccountListActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", HeadView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mMtrlRefresh = Utils.findRequiredViewAsType(source, R.id.mtrlRefresh, "field 'mMtrlRefresh'", MaterialRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.mHeadView = null;
        target.mRecyclerView = null;
        target.mMtrlRefresh = null;
    }
}
