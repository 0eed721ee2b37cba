/*
 * Binds the five view fields of a TableAccountRequestFragment to views looked up by id in a given
 * root, and casts each one to its field type. The lookup fails with the field name when a view is
 * missing or has the wrong class. unbind nulls the same five fields and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class TableAccountRequestFragment_ViewBinding<T extends TableAccountRequestFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public TableAccountRequestFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing view stops binding and leaves the later
    // fields unset.
    target.mConditionOneLl = Utils.findRequiredViewAsType(source, R.id.condition_one_ll, "field 'mConditionOneLl'", LinearLayout.class);
    target.mDisplaceRequestEt = Utils.findRequiredViewAsType(source, R.id.displace_request_et, "field 'mDisplaceRequestEt'", EditText.class);
    target.mConditionTwoLl = Utils.findRequiredViewAsType(source, R.id.condition_two_ll, "field 'mConditionTwoLl'", LinearLayout.class);
    target.mBoughtRequestEt = Utils.findRequiredViewAsType(source, R.id.bought_request_et, "field 'mBoughtRequestEt'", EditText.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'mUnitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConditionOneLl = null;
    target.mDisplaceRequestEt = null;
    target.mConditionTwoLl = null;
    target.mBoughtRequestEt = null;
    target.mUnitTv = null;

    this.target = null;
  }
}
