/*
 * Connects the four view fields of a MyFunctionAdapter.FunctionHolder to the views in one row, and
 * disconnects them again. The constructor finds each id under source and stores it on the holder.
 * unbind clears them and then target, which allows one unbind per binding.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyFunctionAdapter$FunctionHolder_ViewBinding<T extends MyFunctionAdapter.FunctionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyFunctionAdapter$FunctionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the stated class.
    target.function_layout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'function_layout'", RelativeLayout.class);
    target.mFunctionIv = Utils.findRequiredViewAsType(source, R.id.function_iv, "field 'mFunctionIv'", ImageView.class);
    target.mFunctionNameTv = Utils.findRequiredViewAsType(source, R.id.function_name_tv, "field 'mFunctionNameTv'", TextView.class);
    // findRequiredView does no cast, because mSpLine is declared as a plain View.
    target.mSpLine = Utils.findRequiredView(source, R.id.spLine, "field 'mSpLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null only after unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.function_layout = null;
    target.mFunctionIv = null;
    target.mFunctionNameTv = null;
    target.mSpLine = null;

    this.target = null;
  }
}
