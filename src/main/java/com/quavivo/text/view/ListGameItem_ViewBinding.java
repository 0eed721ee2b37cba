/*
 * Binds the child views of a ListGameItem to its fields and sends download-button clicks to
 * target.onClick through a debouncing listener. Each required lookup fails if its ID is missing
 * from the source view. unbind nulls those fields, detaches the click listener and can run only
 * once; a second call throws IllegalStateException.
 */
package com.quavivo.text.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class ListGameItem_ViewBinding<T extends ListGameItem> implements Unbinder {
  protected T target;

  /**
   * The raw button view is kept so unbind can still remove its listener after target.btnDownload
   * has been set to null.
   */
  private View btnDownloadView;

  @UiThread
  public ListGameItem_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvTypeCount = Utils.findRequiredViewAsType(source, R.id.tv_type_count, "field 'tvTypeCount'", TextView.class);
    target.tvGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'tvGameDesc'", TextView.class);
    // One lookup serves both the field and the click wiring, which is why the description names
    // both the field and the method.
    View view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGameTag = Utils.findRequiredViewAsType(source, R.id.ll_game_tag, "field 'llGameTag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvTypeCount = null;
    target.tvGameDesc = null;
    target.btnDownload = null;
    target.llGameTag = null;

    // Detaching the listener drops its reference to the target, so a view that outlives the
    // binding cannot call into a released item.
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;

    this.target = null;
  }
}
