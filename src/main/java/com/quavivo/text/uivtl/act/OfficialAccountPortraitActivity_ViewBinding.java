/*
 * Connects the activity's two ButterKnife-annotated fields to views in the inflated layout and
 * releases them again. The constructor resolves each id with findRequiredViewAsType, which
 * requires the view to exist with the given type. unbind nulls the fields after the base class has
 * unbound its own.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.quavivo.text.R;

public class OfficialAccountPortraitActivity_ViewBinding<T extends OfficialAccountPortraitActivity> extends BasePortraitActivity_ViewBinding<T> {
  @UiThread
  public OfficialAccountPortraitActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mOfficialGameRcv = Utils.findRequiredViewAsType(source, R.id.official_game_rcv, "field 'mOfficialGameRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be nulled after super.unbind().
    T target = this.target;

    super.unbind();

    target.mBackIv = null;
    target.mOfficialGameRcv = null;
  }
}
