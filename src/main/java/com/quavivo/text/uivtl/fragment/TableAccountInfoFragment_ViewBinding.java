/*
 * Binds the eight view fields of a TableAccountInfoFragment to views in a given root, and clears
 * them again on unbind. The constructor looks up each view by id and casts it to the field's type.
 * Utils.findRequiredViewAsType fails when a view is missing or is of another class, and names the
 * field in its message. unbind sets every field back to null and drops the target, so each binding
 * can be released only once.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class TableAccountInfoFragment_ViewBinding<T extends TableAccountInfoFragment> implements Unbinder {
  /**
   * Kept until unbind; a null here marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public TableAccountInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing view stops binding and leaves the later
    // fields unset.
    target.mGameSelectBtnRl = Utils.findRequiredViewAsType(source, R.id.game_select_btn_rl, "field 'mGameSelectBtnRl'", RelativeLayout.class);
    target.mGameTv = Utils.findRequiredViewAsType(source, R.id.game_tv, "field 'mGameTv'", TextView.class);
    target.mSubaccountSelectBtnRl = Utils.findRequiredViewAsType(source, R.id.subaccount_select_btn_rl, "field 'mSubaccountSelectBtnRl'", RelativeLayout.class);
    target.mSubaccountTv = Utils.findRequiredViewAsType(source, R.id.subaccount_tv, "field 'mSubaccountTv'", TextView.class);
    target.mServerTv = Utils.findRequiredViewAsType(source, R.id.server_tv, "field 'mServerTv'", TextView.class);
    target.mLevelInputEt = Utils.findRequiredViewAsType(source, R.id.level_input_et, "field 'mLevelInputEt'", EditText.class);
    target.mClassInputEt = Utils.findRequiredViewAsType(source, R.id.class_input_et, "field 'mClassInputEt'", EditText.class);
    target.mPasswordInputEt = Utils.findRequiredViewAsType(source, R.id.password_input_et, "field 'mPasswordInputEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameSelectBtnRl = null;
    target.mGameTv = null;
    target.mSubaccountSelectBtnRl = null;
    target.mSubaccountTv = null;
    target.mServerTv = null;
    target.mLevelInputEt = null;
    target.mClassInputEt = null;
    target.mPasswordInputEt = null;

    this.target = null;
  }
}
