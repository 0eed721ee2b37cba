/*
 * Finds seventeen views of an AccountRecycleEditFragment's layout by resource id and stores each
 * one in the matching field of that fragment. unbind later sets the same fields back to null. The
 * constructor has to run on the UI thread, with the inflated layout root as source. That must
 * happen before the fragment touches any of these fields, and unbind can succeed only once per
 * binding.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.FlowLinearLayout;

public class AccountRecycleEditFragment_ViewBinding<T extends AccountRecycleEditFragment> implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment again; null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public AccountRecycleEditFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source, or the view is not of the given
    // class, Butter Knife throws an exception whose message uses the quoted field description, so
    // layout and field types must stay in step.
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
    target.mRecycleBtn = Utils.findRequiredViewAsType(source, R.id.recycle_btn, "field 'mRecycleBtn'", Button.class);
    target.mAccountWorthFl = Utils.findRequiredViewAsType(source, R.id.account_worth_fl, "field 'mAccountWorthFl'", FrameLayout.class);
    target.mWorthMoneyTv = Utils.findRequiredViewAsType(source, R.id.worth_money_tv, "field 'mWorthMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment drop its references to the old view tree once the view
    // is torn down; any code reading these fields afterwards gets null.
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
    target.mRecycleBtn = null;
    target.mAccountWorthFl = null;
    target.mWorthMoneyTv = null;

    // Released last so the guard above fires on any later call.
    this.target = null;
  }
}
