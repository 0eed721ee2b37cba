/*
 * Binds GridGameItem to its layout, using the same ids and fields as the GiftGameItem binding. The
 * constructor stores the icon, name and download button in the target, throwing if an id is
 * missing or has the wrong type, and forwards debounced button clicks to target.onClick. unbind
 * nulls the fields, removes the listener and clears the target, so calling it twice throws.
 */
package com.quavivo.text.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class GridGameItem_ViewBinding<T extends GridGameItem> implements Unbinder {
  protected T target;

  private View view2131230919;

  @UiThread
  public GridGameItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameIcon = null;
    target.tvGameName = null;
    target.btnDownload = null;

    view2131230919.setOnClickListener(null);
    view2131230919 = null;

    this.target = null;
  }
}
