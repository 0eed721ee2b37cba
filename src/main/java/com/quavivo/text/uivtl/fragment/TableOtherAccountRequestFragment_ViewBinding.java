/*
 * Binds the five view fields of the request fragment by id, each checked against its declared
 * class. unbind nulls them and forgets the target.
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

public class TableOtherAccountRequestFragment_ViewBinding<T extends TableOtherAccountRequestFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TableOtherAccountRequestFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field given in the quoted
    // string.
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
    // Calling unbind twice throws, since target is nulled only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConditionOneLl = null;
    target.mDisplaceRequestEt = null;
    target.mConditionTwoLl = null;
    target.mBoughtRequestEt = null;
    target.mUnitTv = null;

    this.target = null;
  }
}
