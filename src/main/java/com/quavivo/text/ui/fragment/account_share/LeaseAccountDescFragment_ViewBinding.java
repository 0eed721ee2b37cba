/*
 * Finds the two views of LeaseAccountDescFragment, the image grid and the description text, by
 * resource id and stores them in its fields. unbind sets them back to null. The binding must be
 * made on the UI thread before setupUI runs, and it can be unbound only once.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class LeaseAccountDescFragment_ViewBinding<T extends LeaseAccountDescFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LeaseAccountDescFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes Butter Knife throw with the quoted field
    // description.
    target.rcyGameImgs = Utils.findRequiredViewAsType(source, R.id.rcy_game_imgs, "field 'rcyGameImgs'", RecyclerView.class);
    target.accountDescTxtV = Utils.findRequiredViewAsType(source, R.id.accountDescTxtV, "field 'accountDescTxtV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcyGameImgs = null;
    target.accountDescTxtV = null;

    // Cleared last, which makes any later unbind call fail.
    this.target = null;
  }
}
