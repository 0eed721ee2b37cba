/*
 * Generated ButterKnife binding for the account-worth fragment. The constructor looks up each
 * annotated view in the inflated layout by id and assigns it straight into the fragment's
 * package-visible fields, and unbind nulls the same six fields. The pair works once only: unbind
 * clears target, and a second call throws.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.FlowLinearLayout;

public class TableAccountWorthFragment_ViewBinding<T extends TableAccountWorthFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TableAccountWorthFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all six ids with these types.
    target.mScreenshotRcv = Utils.findRequiredViewAsType(source, R.id.screenshot_rcv, "field 'mScreenshotRcv'", RecyclerView.class);
    target.mEquipmentTagEt = Utils.findRequiredViewAsType(source, R.id.equipment_tag_et, "field 'mEquipmentTagEt'", EditText.class);
    target.mTextCountTv = Utils.findRequiredViewAsType(source, R.id.text_count_tv, "field 'mTextCountTv'", TextView.class);
    target.mEquipmentTagConfirm = Utils.findRequiredViewAsType(source, R.id.equipment_tag_confirm, "field 'mEquipmentTagConfirm'", TextView.class);
    target.mEquipmentTagFll = Utils.findRequiredViewAsType(source, R.id.equipment_tag_fll, "field 'mEquipmentTagFll'", FlowLinearLayout.class);
    target.mAccountDescEt = Utils.findRequiredViewAsType(source, R.id.account_desc_et, "field 'mAccountDescEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the flag showing whether the views are still bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScreenshotRcv = null;
    target.mEquipmentTagEt = null;
    target.mTextCountTv = null;
    target.mEquipmentTagConfirm = null;
    target.mEquipmentTagFll = null;
    target.mAccountDescEt = null;

    this.target = null;
  }
}
