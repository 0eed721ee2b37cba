/*
 * Binds MyShareActivity's header texts, underlines, tab layouts, separator, title container and
 * ViewPager from the inflated layout. It attaches debounced click listeners, all of which forward
 * to the activity's single onClick. The three tab layouts are both stored on the activity and made
 * clickable, while the back icon and history text are only made clickable. unbind runs the base
 * unbind first, nulls every bound field, then removes each listener and drops the views it held.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyShareActivity_ViewBinding<T extends MyShareActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * Each clickable view is held so that unbind can detach its listener later.
   */
  private View officialLayoutView;

  private View platformLayoutView;

  private View playerLayoutView;

  private View backIvView;

  private View myHistoryTvView;

  @UiThread
  public MyShareActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mOfficialTv = Utils.findRequiredViewAsType(source, R.id.official_tv, "field 'mOfficialTv'", TextView.class);
    target.mOfficialLine = Utils.findRequiredView(source, R.id.official_line, "field 'mOfficialLine'");
    View view;
    // The view is fetched once, and castView checks that it is a LinearLayout, so the same
    // instance serves both the field and the listener. The description names both uses for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.official_layout, "field 'mOfficialLayout' and method 'onClick'");
    target.mOfficialLayout = Utils.castView(view, R.id.official_layout, "field 'mOfficialLayout'", LinearLayout.class);
    officialLayoutView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mPlatformTv = Utils.findRequiredViewAsType(source, R.id.platform_tv, "field 'mPlatformTv'", TextView.class);
    target.mPlatformLine = Utils.findRequiredView(source, R.id.platform_line, "field 'mPlatformLine'");
    view = Utils.findRequiredView(source, R.id.platform_layout, "field 'mPlatformLayout' and method 'onClick'");
    target.mPlatformLayout = Utils.castView(view, R.id.platform_layout, "field 'mPlatformLayout'", LinearLayout.class);
    platformLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mPlayerTv = Utils.findRequiredViewAsType(source, R.id.player_tv, "field 'mPlayerTv'", TextView.class);
    target.mPlayerLine = Utils.findRequiredView(source, R.id.player_line, "field 'mPlayerLine'");
    // Views typed as plain View need no class check, so findRequiredView is used; typed fields go
    // through findRequiredViewAsType.
    target.mSpLine = Utils.findRequiredView(source, R.id.spLine, "field 'mSpLine'");
    view = Utils.findRequiredView(source, R.id.player_layout, "field 'mPlayerLayout' and method 'onClick'");
    target.mPlayerLayout = Utils.castView(view, R.id.player_layout, "field 'mPlayerLayout'", LinearLayout.class);
    playerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitleContainerLayout = Utils.findRequiredViewAsType(source, R.id.title_container_layout, "field 'mTitleContainerLayout'", LinearLayout.class);
    target.mFragmentsPager = Utils.findRequiredViewAsType(source, R.id.fragments_pager, "field 'mFragmentsPager'", ViewPager.class);
    // back_iv and my_history_tv have no field on the activity, only the onClick route.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_history_tv, "method 'onClick'");
    myHistoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling every bound field leaves the activity holding no view references once unbind
    // returns.
    target.mOfficialTv = null;
    target.mOfficialLine = null;
    target.mOfficialLayout = null;
    target.mPlatformTv = null;
    target.mPlatformLine = null;
    target.mPlatformLayout = null;
    target.mPlayerTv = null;
    target.mPlayerLine = null;
    target.mSpLine = null;
    target.mPlayerLayout = null;
    target.mTitleContainerLayout = null;
    target.mFragmentsPager = null;

    // Each of the five clickable views has its listener removed before the stored reference is
    // dropped.
    officialLayoutView.setOnClickListener(null);
    officialLayoutView = null;
    platformLayoutView.setOnClickListener(null);
    platformLayoutView = null;
    playerLayoutView.setOnClickListener(null);
    playerLayoutView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    myHistoryTvView.setOnClickListener(null);
    myHistoryTvView = null;
  }
}
