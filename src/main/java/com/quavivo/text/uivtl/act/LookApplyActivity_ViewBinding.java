/*
 * Attaches LookApplyActivity's back button, list and refresh layout fields to their views by id
 * after the superclass binding runs, and nulls them again in unbind.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;
import com.quavivo.text.view.RippleView;

public class LookApplyActivity_ViewBinding<T extends LookApplyActivity> extends BasePortraitActivity_ViewBinding<T> {


    @UiThread
    public LookApplyActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // layout or has a different type.
        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'mBackImg'", RippleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mMtrlRefresh = Utils.findRequiredViewAsType(source, R.id.mtrlRefresh, "field 'mMtrlRefresh'", MaterialRefreshLayout.class);

    }


    @Override
    public void unbind() {
        // Held locally before super.unbind(), so the fields below are cleared through this
        // reference.
        T target = this.target;

        super.unbind();
        target.mBackImg = null;
        target.recyclerView = null;
        target.mMtrlRefresh = null;

    }
}
