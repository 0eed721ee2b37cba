/*
 * Fills the row, text and line fields of a PsnCenterFunctionLvAdapter.FuncViewHolder from a menu
 * row view. unbind() nulls those fields and the target, and it may run only once.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class PsnCenterFunctionLvAdapter$FuncViewHolder_ViewBinding<T extends PsnCenterFunctionLvAdapter.FuncViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PsnCenterFunctionLvAdapter$FuncViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Typed lookups throw, naming the field, when the id is missing or the view is of another
    // class. The separator line is taken as a plain View.
    target.mLL = Utils.findRequiredViewAsType(source, R.id.lv_item_LL, "field 'mLL'", LinearLayout.class);
    target.mTxtV = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTxtV'", TextView.class);
    target.mline = Utils.findRequiredView(source, R.id.sp_line1, "field 'mline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLL = null;
    target.mTxtV = null;
    target.mline = null;

    this.target = null;
  }
}
