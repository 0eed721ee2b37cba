/*
 * Connects the three views of an AccountShareAdapter row to the holder's fields: the constructor
 * finds each one by id and assigns it, and unbind releases them again. findRequiredView and
 * findRequiredViewAsType throw an exception naming the field when the id is absent or the view has
 * the wrong type.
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

public class AccountShareAdapter$FuncViewHolder_ViewBinding<T extends AccountShareAdapter.FuncViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AccountShareAdapter$FuncViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLL = Utils.findRequiredViewAsType(source, R.id.lv_item_LL, "field 'mLL'", LinearLayout.class);
    target.mTxtV = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTxtV'", TextView.class);
    target.mline = Utils.findRequiredView(source, R.id.sp_line1, "field 'mline'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLL = null;
    target.mTxtV = null;
    target.mline = null;

    this.target = null;
  }
}
