/*
 * Binds a DownManagerPbLayoutView's widget fields by looking up required views inside a source
 * view, and routes clicks on three of them to the target's onClick. The constructor fills the
 * target's fields and keeps the three clickable views in private fields. unbind must run once
 * afterwards: it nulls the target's fields, detaches the listeners and clears target, so a second
 * call throws IllegalStateException.
 */
package com.quavivo.text.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class DownManagerPbLayoutView_ViewBinding<T extends DownManagerPbLayoutView> implements Unbinder {
  /**
   * Held so unbind can clear the target's fields; it is set to null at the end of unbind, which
   * marks the binding as cleared.
   */
  protected T target;

  /**
   * These three fields keep the clickable views (download button, item row, delete area, in that
   * order) so unbind can remove their listeners after the target's fields are gone.
   */
  private View view2131230919;

  private View view2131231844;

  private View view2131231404;

  @UiThread
  public DownManagerPbLayoutView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    // The untyped view is fetched once so it can be both cast into the field and given a listener;
    // the description string is used in the failure message when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", TextView.class);
    view2131230919 = view;
    // A DebouncingOnClickListener drops a click that arrives while a just-handled click is still
    // being released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so the target must tell the sources apart
        // from the view it is passed.
        target.onClick(p0);
      }
    });
    target.tvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
    target.tvNetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'tvNetSpeed'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_down_item, "field 'rlDownItem' and method 'onClick'");
    target.rlDownItem = Utils.castView(view, R.id.rl_down_item, "field 'rlDownItem'", RelativeLayout.class);
    view2131231844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view2131231404 = view;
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
    target.tvGameSize = null;
    target.tvNetSpeed = null;
    target.progressBar = null;
    target.rlDownItem = null;
    target.llDelete = null;

    // Detaching matters because each anonymous listener captures target; otherwise the views would
    // keep the target reachable after unbinding.
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131231844.setOnClickListener(null);
    view2131231844 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;

    this.target = null;
  }
}
