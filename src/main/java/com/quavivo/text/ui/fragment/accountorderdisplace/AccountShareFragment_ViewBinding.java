/*
 * Connects AccountShareFragment to its layout. The constructor looks up each view by id in the
 * given root and stores it in the matching fragment field, and unbind sets all those fields back
 * to null. The fragment's handlers read these fields, so the views are only reachable between
 * construction and unbind, and unbind may run once per binding.
 */
package com.quavivo.text.ui.fragment.accountorderdisplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;
import com.quavivo.text.view.ReactiveRelativeLayout;

public class AccountShareFragment_ViewBinding<T extends AccountShareFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public AccountShareFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or the view is not of the given class. A layout mismatch therefore shows up here
    // rather than as a later null.
    target.mAccountItemRcv = Utils.findRequiredViewAsType(source, R.id.account_item_rcv, "field 'mAccountItemRcv'", RecyclerView.class);
    target.mLeaseMoneyBtnTv = Utils.findRequiredViewAsType(source, R.id.lease_money_btn_tv, "field 'mLeaseMoneyBtnTv'", TextView.class);
    target.mExpandMoneySelectionTv = Utils.findRequiredViewAsType(source, R.id.expand_money_selection_tv, "field 'mExpandMoneySelectionTv'", TextView.class);
    // This field is a plain View, so the untyped lookup is enough.
    target.mExpandMoneySelectionView = Utils.findRequiredView(source, R.id.expand_money_selection_view, "field 'mExpandMoneySelectionView'");
    target.mParentNsv = Utils.findRequiredViewAsType(source, R.id.parent_nsv, "field 'mParentNsv'", NestedScrollView.class);
    target.mDropDownSelectionRcv = Utils.findRequiredViewAsType(source, R.id.drop_down_selection_rcv, "field 'mDropDownSelectionRcv'", RecyclerView.class);
    target.mWrapperAgentRl = Utils.findRequiredViewAsType(source, R.id.wrapper_agent_rl, "field 'mWrapperAgentRl'", ReactiveRelativeLayout.class);
    target.mInputAreaLl = Utils.findRequiredViewAsType(source, R.id.input_area_ll, "field 'mInputAreaLl'", LinearLayout.class);
    target.mDisplaceMoneyBtnTv = Utils.findRequiredViewAsType(source, R.id.displace_money_btn_tv, "field 'mDisplaceMoneyBtnTv'", TextView.class);
    target.mStartMoneyEdt = Utils.findRequiredViewAsType(source, R.id.start_money_edt, "field 'mStartMoneyEdt'", EditText.class);
    target.mEndMoneyEdt = Utils.findRequiredViewAsType(source, R.id.end_money_edt, "field 'mEndMoneyEdt'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mMtrlRefresh = Utils.findRequiredViewAsType(source, R.id.mtrlRefresh, "field 'mMtrlRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the old view tree; dismissDropDown's
    // null check covers calls made after this point.
    target.mAccountItemRcv = null;
    target.mLeaseMoneyBtnTv = null;
    target.mExpandMoneySelectionTv = null;
    target.mExpandMoneySelectionView = null;
    target.mParentNsv = null;
    target.mDropDownSelectionRcv = null;
    target.mWrapperAgentRl = null;
    target.mInputAreaLl = null;
    target.mDisplaceMoneyBtnTv = null;
    target.mStartMoneyEdt = null;
    target.mEndMoneyEdt = null;
    target.mSubmitBtn = null;
    target.mMtrlRefresh = null;

    this.target = null;
  }
}
