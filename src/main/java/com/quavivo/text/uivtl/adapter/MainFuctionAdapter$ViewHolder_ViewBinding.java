/*
 * Finds the menu cell's layout, color icon and name views by id and stores them on the holder;
 * unbind clears them and the target, and throws if called again.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MainFuctionAdapter$ViewHolder_ViewBinding<T extends MainFuctionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainFuctionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the inflated row or
    // holds a different view type.
    target.mFunctionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'mFunctionLayout'", LinearLayout.class);
    target.mColorImg = Utils.findRequiredViewAsType(source, R.id.color_iv, "field 'mColorImg'", ImageView.class);
    target.mFuncNameTxtV = Utils.findRequiredViewAsType(source, R.id.func_name_tv, "field 'mFuncNameTxtV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFunctionLayout = null;
    target.mColorImg = null;
    target.mFuncNameTxtV = null;

    // Clearing the target makes the null check above reject a second unbind.
    this.target = null;
  }
}
