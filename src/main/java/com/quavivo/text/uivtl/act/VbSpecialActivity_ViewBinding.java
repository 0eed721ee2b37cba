/*
 * Binds VbSpecialActivity's list and its no-data image, and forwards back_iv taps to onClick;
 * unbind undoes both.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class VbSpecialActivity_ViewBinding<T extends VbSpecialActivity> extends BasePortraitActivity_ViewBinding<T> {
  private View backIvView;

  @UiThread
  public VbSpecialActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as an ImageView; any other widget under no_data_iv throws during construction.
    target.mNoDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'mNoDataIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mNoDataIv = null;

    // backIvView is null after this, so unbind cannot be repeated.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
