/*
 * Binds MyGiftActivity's RecyclerView and MaterialRefreshLayout and forwards back_iv taps to
 * onClick; unbind undoes both.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;

public class MyGiftActivity_ViewBinding<T extends MyGiftActivity> extends BasePortraitActivity_ViewBinding<T> {
  private View backIvView;

  @UiThread
  public MyGiftActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMtrlRefresh = Utils.findRequiredViewAsType(source, R.id.mtrlRefresh, "field 'mMtrlRefresh'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    // The debouncing listener drops repeated rapid taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the nulling below reaches the same target whatever the parent
    // does with its own field.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mMtrlRefresh = null;

    // unbind is single-use: afterwards backIvView is null, so a second call fails here.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
