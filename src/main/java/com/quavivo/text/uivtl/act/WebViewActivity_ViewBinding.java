/*
 * Binds WebViewActivity's view fields to views in the source layout after the base binding runs,
 * and sends debounced clicks on back_iv to the activity's onClick. unbind clears the five view
 * fields, then detaches that listener.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the back-icon listener after target.backIv has already been cleared.
   */
  private View backIvView;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadPrgBr = Utils.findRequiredViewAsType(source, R.id.loadPrgBr, "field 'mLoadPrgBr'", ProgressBar.class);
    // The WebView field is filled only here, so the activity must bind before setupUI or
    // getWebViewData touch it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'titleName'", TextView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Taken into a local before super.unbind() so the fields below are reached through this copy.
    T target = this.target;

    super.unbind();

    target.backIv = null;
    target.mLoadPrgBr = null;
    target.webView = null;
    target.titleName = null;
    target.mHeadLayout = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
