/*
 * Connects each @BindView field of AccountRecycleFragment to its view in a source hierarchy and
 * clears those fields again on unbind. The constructor looks up every id with
 * Utils.findRequiredViewAsType. That call throws an exception naming the field when the view is
 * absent or of another type, so the layout must hold all fourteen ids. unbind sets the same fields
 * to null and drops the target, and a second call throws IllegalStateException.
 */
package com.quavivo.text.ui.fragment.accountorderdisplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.FlowLinearLayout;

/**
 * The type parameter lets this binding serve the fragment or any subclass, with fields assigned
 * through that reference.
 */
public class AccountRecycleFragment_ViewBinding<T extends AccountRecycleFragment> implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public AccountRecycleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSelectGameTv = Utils.findRequiredViewAsType(source, R.id.select_game_tv, "field 'mSelectGameTv'", TextView.class);
    target.mGameSelectBtnRl = Utils.findRequiredViewAsType(source, R.id.game_select_btn_rl, "field 'mGameSelectBtnRl'", RelativeLayout.class);
    target.mSelectServerEt = Utils.findRequiredViewAsType(source, R.id.select_server_et, "field 'mSelectServerEt'", EditText.class);
    target.mSelectSubaccountTv = Utils.findRequiredViewAsType(source, R.id.select_subaccount_tv, "field 'mSelectSubaccountTv'", TextView.class);
    target.mSubaccountSelectBtnRl = Utils.findRequiredViewAsType(source, R.id.subaccount_select_btn_rl, "field 'mSubaccountSelectBtnRl'", RelativeLayout.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    target.mSelectProfessionEt = Utils.findRequiredViewAsType(source, R.id.select_profession_et, "field 'mSelectProfessionEt'", EditText.class);
    target.mSelectLevelEt = Utils.findRequiredViewAsType(source, R.id.select_level_et, "field 'mSelectLevelEt'", EditText.class);
    target.mAddScreenshotBtn = Utils.findRequiredViewAsType(source, R.id.add_screenshot_btn, "field 'mAddScreenshotBtn'", Button.class);
    target.mScreenshotDisplayRcv = Utils.findRequiredViewAsType(source, R.id.screenshot_display_rcv, "field 'mScreenshotDisplayRcv'", RecyclerView.class);
    target.mWorthItemEt = Utils.findRequiredViewAsType(source, R.id.worth_item_et, "field 'mWorthItemEt'", EditText.class);
    target.mWorthItemConfirmBtn = Utils.findRequiredViewAsType(source, R.id.worth_item_confirm_btn, "field 'mWorthItemConfirmBtn'", Button.class);
    target.mFlowWorthItemFll = Utils.findRequiredViewAsType(source, R.id.flow_worth_item_fll, "field 'mFlowWorthItemFll'", FlowLinearLayout.class);
    target.mDescEt = Utils.findRequiredViewAsType(source, R.id.desc_et, "field 'mDescEt'", EditText.class);
  }

  /**
   * A subclass that overrides this must call super so these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectGameTv = null;
    target.mGameSelectBtnRl = null;
    target.mSelectServerEt = null;
    target.mSelectSubaccountTv = null;
    target.mSubaccountSelectBtnRl = null;
    target.mPasswordEt = null;
    target.mSelectProfessionEt = null;
    target.mSelectLevelEt = null;
    target.mAddScreenshotBtn = null;
    target.mScreenshotDisplayRcv = null;
    target.mWorthItemEt = null;
    target.mWorthItemConfirmBtn = null;
    target.mFlowWorthItemFll = null;
    target.mDescEt = null;

    this.target = null;
  }
}
