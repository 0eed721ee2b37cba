/*
 * Binds the game-selection activity's list and header views by id onto its fields after the base
 * binding, and sets them back to null on unbind. Both lookups are required, so a layout that lacks
 * either id, or uses a different view type, makes Butter Knife throw during binding.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.HeadView;

public class AccountRcySelGameActivity_ViewBinding<T extends AccountRcySelGameActivity> extends BaseAct_ViewBinding<T> {
  @UiThread
  public AccountRcySelGameActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reclerV_select_game, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", HeadView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mHeadView = null;
  }
}
