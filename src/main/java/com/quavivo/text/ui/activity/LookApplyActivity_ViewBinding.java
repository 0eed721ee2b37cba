/*
 * Finds the activity's back button, list and refresh layout by id in the inflated view and stores
 * them in its fields; unbind clears those fields after the base unbind.
 */
package com.quavivo.text.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;
import com.quavivo.text.view.RippleView;

public class LookApplyActivity_ViewBinding<T extends LookApplyActivity> extends BaseAct_ViewBinding<T> {
  @UiThread
  public LookApplyActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if an id is absent or its view is not of the given type, so
    // the layout must contain all three.
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'mBackImg'", RippleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mMtrlRefresh = Utils.findRequiredViewAsType(source, R.id.mtrlRefresh, "field 'mMtrlRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mBackImg = null;
    target.recyclerView = null;
    target.mMtrlRefresh = null;
  }
}
