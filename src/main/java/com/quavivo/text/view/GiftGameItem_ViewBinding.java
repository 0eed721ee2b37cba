/*
 * Binds GiftGameItem to its layout. The constructor finds the icon, name and download button by
 * id, casts each to its field type and throws if one is missing, then sends button clicks through
 * a debouncing listener to target.onClick. unbind clears the fields, the listener and the target,
 * so calling it a second time throws.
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

public class GiftGameItem_ViewBinding<T extends GiftGameItem> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can detach its click listener.
   */
  private View view2131230919;

  @UiThread
  public GiftGameItem_ViewBinding(final T target, View source) {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameIcon = null;
    target.tvGameName = null;
    target.btnDownload = null;

    view2131230919.setOnClickListener(null);
    view2131230919 = null;

    this.target = null;
  }
}
