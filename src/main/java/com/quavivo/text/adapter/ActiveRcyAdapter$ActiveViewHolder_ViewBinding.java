/*
 * Connects an ActiveViewHolder to its row view: the constructor looks up three views by id and
 * stores them in the holder's fields, and unbind sets those fields back to null. The holder fields
 * are package-private because this class writes them directly.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class ActiveRcyAdapter$ActiveViewHolder_ViewBinding<T extends ActiveRcyAdapter.ActiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveRcyAdapter$ActiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row layout or the view found is not of
    // the requested class.
    target.wrapperFl = Utils.findRequiredViewAsType(source, R.id.item_parent_fl, "field 'wrapperFl'", FrameLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tab_name_tv, "field 'textView'", TextView.class);
    target.tabIconIv = Utils.findRequiredViewAsType(source, R.id.tab_icon_iv, "field 'tabIconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wrapperFl = null;
    target.textView = null;
    target.tabIconIv = null;

    this.target = null;
  }
}
