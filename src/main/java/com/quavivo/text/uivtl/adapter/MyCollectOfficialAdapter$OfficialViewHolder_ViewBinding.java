/*
 * Wires the collected official account row to its holder by id: the clickable layout, game image,
 * name, status, exchange text, props text and collect heart. unbind nulls all seven fields and the
 * target.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyCollectOfficialAdapter$OfficialViewHolder_ViewBinding<T extends MyCollectOfficialAdapter.OfficialViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectOfficialAdapter$OfficialViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws here, reporting the quoted field name, so the
    // layout must keep all seven ids.
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'mAccountLayout'", LinearLayout.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", ImageView.class);
    target.mGameNameTxtV = Utils.findRequiredViewAsType(source, R.id.gameNameTxtV, "field 'mGameNameTxtV'", TextView.class);
    target.mAccountStatusTv = Utils.findRequiredViewAsType(source, R.id.account_status_tv, "field 'mAccountStatusTv'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    target.mPropTv = Utils.findRequiredViewAsType(source, R.id.prop_tv, "field 'mPropTv'", TextView.class);
    target.mCollectImgv = Utils.findRequiredViewAsType(source, R.id.collectImgv, "field 'mCollectImgv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once the target has been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountLayout = null;
    target.mGameImg = null;
    target.mGameNameTxtV = null;
    target.mAccountStatusTv = null;
    target.mTvExchange = null;
    target.mPropTv = null;
    target.mCollectImgv = null;

    // After this, the holder keeps no view references and the binding cannot be reused.
    this.target = null;
  }
}
