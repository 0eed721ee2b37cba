/*
 * Connects the six view fields of a MyGiftAdapter.GiftHolder to the views in one row, and
 * disconnects them again. The constructor finds each id under source and casts it into the holder.
 * unbind nulls the same six fields and then target, so a binding is unbound once only.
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

public class MyGiftAdapter$GiftHolder_ViewBinding<T extends MyGiftAdapter.GiftHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyGiftAdapter$GiftHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is missing under source or the view is of a different class. The quoted
    // field name only labels that error.
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mGiftTypeTv = Utils.findRequiredViewAsType(source, R.id.gift_type_tv, "field 'mGiftTypeTv'", TextView.class);
    target.mYxqTimeTv = Utils.findRequiredViewAsType(source, R.id.yxq_time_tv, "field 'mYxqTimeTv'", TextView.class);
    target.mGiftCodeTv = Utils.findRequiredViewAsType(source, R.id.gift_code_tv, "field 'mGiftCodeTv'", TextView.class);
    target.mCopyTv = Utils.findRequiredViewAsType(source, R.id.copy_tv, "field 'mCopyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran. The repeat call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameImg = null;
    target.mGameNameTv = null;
    target.mGiftTypeTv = null;
    target.mYxqTimeTv = null;
    target.mGiftCodeTv = null;
    target.mCopyTv = null;

    this.target = null;
  }
}
