/*
 * Binds MyRecycleActivity's two RecyclerViews and its back icon from the inflated layout, and
 * routes debounced clicks on the icon to the activity's onClick. unbind runs the base class's
 * unbind first, then clears both fields and detaches the icon's listener.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyRecycleActivity_ViewBinding<T extends MyRecycleActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can remove the click listener; the activity has no field for the back
   * icon.
   */
  private View backIvView;

  @UiThread
  public MyRecycleActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRcyingView = Utils.findRequiredViewAsType(source, R.id.recying_rv, "field 'mRcyingView'", RecyclerView.class);
    target.mRcyedView = Utils.findRequiredViewAsType(source, R.id.recyed_rv, "field 'mRcyedView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.mRcyingView = null;
    target.mRcyedView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
