/*
 * Looks up the app-share fragment's image and its three share buttons in the inflated view and
 * assigns them to the fragment. Each button's clicks go, debounced, to the fragment's onClick. The
 * three private view fields exist so unbind can detach those listeners. unbind then clears the
 * fragment fields and target, and a second call throws IllegalStateException.
 */
package com.quavivo.text.ui.fragment.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class ShareAppFragment_ViewBinding<T extends ShareAppFragment> implements Unbinder {
  protected T target;

  /**
   * Held until unbind so its click listener can be removed; the typed Button reference lives on
   * the target.
   */
  private View shareSinaView;

  private View shareWxView;

  private View shareQqView;

  @UiThread
  public ShareAppFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.shareImg, "field 'shareImg'", ImageView.class);
    // A missing share_sina id throws here. castView then throws if the found view is not a Button.
    view = Utils.findRequiredView(source, R.id.share_sina, "field 'share_sina' and method 'onClick'");
    target.share_sina = Utils.castView(view, R.id.share_sina, "field 'share_sina'", Button.class);
    shareSinaView = view;
    // Every button uses the same onClick entry point, so the fragment must switch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "field 'share_wx' and method 'onClick'");
    target.share_wx = Utils.castView(view, R.id.share_wx, "field 'share_wx'", Button.class);
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'share_qq' and method 'onClick'");
    target.share_qq = Utils.castView(view, R.id.share_qq, "field 'share_qq'", Button.class);
    shareQqView = view;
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
    // target is null only after a previous unbind, so this rejects double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareImg = null;
    target.share_sina = null;
    target.share_wx = null;
    target.share_qq = null;

    // Clearing the listener first breaks the path from the view back to the fragment through the
    // anonymous listener.
    shareSinaView.setOnClickListener(null);
    shareSinaView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;

    this.target = null;
  }
}
