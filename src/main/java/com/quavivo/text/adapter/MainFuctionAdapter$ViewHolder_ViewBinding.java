/*
 * Binds the three view fields of a MainFuctionAdapter.ViewHolder from its row view and clears
 * them. The constructor looks up each id with findRequiredViewAsType, which fails on a missing or
 * mistyped view. unbind nulls the fields and the target, so it can run only once.
 */
package com.quavivo.text.adapter;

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

    target.mFunctionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'mFunctionLayout'", LinearLayout.class);
    target.mColorImg = Utils.findRequiredViewAsType(source, R.id.color_iv, "field 'mColorImg'", ImageView.class);
    target.mFuncNameTxtV = Utils.findRequiredViewAsType(source, R.id.func_name_tv, "field 'mFuncNameTxtV'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFunctionLayout = null;
    target.mColorImg = null;
    target.mFuncNameTxtV = null;

    this.target = null;
  }
}
