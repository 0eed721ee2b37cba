/*
 * Connects a GameCenterItem to views found in a source view. It stores the icon, name, type count,
 * description and download button in the target's fields, and it routes clicks on the icon and the
 * button to the target's onClick through debouncing listeners. unbind undoes this once, nulling
 * the fields and listeners; a second call throws IllegalStateException because target is already
 * null.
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

public class GameCenterItem_ViewBinding<T extends GameCenterItem> implements Unbinder {
  protected T target;

  private View ivGameIconView;

  private View btnDownloadView;

  @UiThread
  public GameCenterItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with this description in its message; the
    // view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_game_icon, "field 'ivGameIcon' and method 'onClick'");
    target.ivGameIcon = Utils.castView(view, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    ivGameIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvTypeCount = Utils.findRequiredViewAsType(source, R.id.tv_type_count, "field 'tvTypeCount'", TextView.class);
    target.tvGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'tvGameDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    btnDownloadView = view;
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
    // target doubles as the bound flag and is cleared last, so a repeated unbind fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvTypeCount = null;
    target.tvGameDesc = null;
    target.btnDownload = null;

    ivGameIconView.setOnClickListener(null);
    ivGameIconView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;

    this.target = null;
  }
}
