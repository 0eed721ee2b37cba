/*
 * Attaches the account row's game image and its six text views, including the cancel button, to
 * the holder by id. unbind clears every field and the target.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyAccountRecycleAdapter$ViewHolder_ViewBinding<T extends MyAccountRecycleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAccountRecycleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Any id absent from the row, or bound to a view that is not of the requested type, throws
    // with the quoted field name. The cancel button is cast as a TextView.
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", ImageView.class);
    target.mGameNameTxtV = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mGameNameTxtV'", TextView.class);
    target.mRoleNameTxtV = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'mRoleNameTxtV'", TextView.class);
    target.mAccNameTxtV = Utils.findRequiredViewAsType(source, R.id.tv_acc_name, "field 'mAccNameTxtV'", TextView.class);
    target.mServiceTxtV = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mServiceTxtV'", TextView.class);
    target.mGradeTxtV = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mGradeTxtV'", TextView.class);
    target.mCancelRcyBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel_rcy, "field 'mCancelRcyBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameImg = null;
    target.mGameNameTxtV = null;
    target.mRoleNameTxtV = null;
    target.mAccNameTxtV = null;
    target.mServiceTxtV = null;
    target.mGradeTxtV = null;
    target.mCancelRcyBtn = null;

    // Dropping the target last lets the check above catch later calls.
    this.target = null;
  }
}
