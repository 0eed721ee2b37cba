/*
 * Connects a row holder to its game icon, game name and amount views, and releases them on unbind,
 * which may run only once per binder.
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

public class VbSpecialAdapter$VbHolder_ViewBinding<T extends VbSpecialAdapter.VbHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VbSpecialAdapter$VbHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws if source lacks the id or holds a view of another class there, so the row
    // layout must contain all three ids.
    target.mGameIv = Utils.findRequiredViewAsType(source, R.id.game_iv, "field 'mGameIv'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameIv = null;
    target.mGameNameTv = null;
    target.mMoneyTv = null;

    // Nulling target marks the binder as spent, which is what the null check above tests.
    this.target = null;
  }
}
