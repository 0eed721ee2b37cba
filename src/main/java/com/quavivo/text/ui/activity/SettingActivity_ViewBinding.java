/*
 * Binds six views of the settings screen into the activity's fields. Clicks on five of them, all
 * but the title text, go to the activity's one onClick with the clicked view as argument. Each
 * clickable view is also kept in a field here so that unbind can remove its listener. unbind first
 * nulls the activity's fields, then clears and drops those listeners.
 */
package com.quavivo.text.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseAct_ViewBinding<T> {
  private View view2131231359;

  private View view2131231432;

  private View view2131231426;

  private View view2131231423;

  private View view2131231429;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView and castView are called separately because the same view is both the field
    // and the click source; the message names both, so a missing or mistyped view reports the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131231359 = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click's re-enable
    // has run, across all such listeners, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound without a listener, so it has no entry among the saved views.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_gongneng, "field 'lltGongneng' and method 'onClick'");
    target.lltGongneng = Utils.castView(view, R.id.llt_gongneng, "field 'lltGongneng'", LinearLayout.class);
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_check_version, "field 'lltCheckVersion' and method 'onClick'");
    target.lltCheckVersion = Utils.castView(view, R.id.llt_check_version, "field 'lltCheckVersion'", LinearLayout.class);
    view2131231426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_about_my, "field 'lltAboutMy' and method 'onClick'");
    target.lltAboutMy = Utils.castView(view, R.id.llt_about_my, "field 'lltAboutMy'", LinearLayout.class);
    view2131231423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_exit, "field 'lltExit' and method 'onClick'");
    target.lltExit = Utils.castView(view, R.id.llt_exit, "field 'lltExit'", LinearLayout.class);
    view2131231429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.ivReturn = null;
    target.tvTitleName = null;
    target.lltGongneng = null;
    target.lltCheckVersion = null;
    target.lltAboutMy = null;
    target.lltExit = null;

    // Removing the listeners drops the anonymous classes that hold target, so the activity is no
    // longer reachable from its views.
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131231426.setOnClickListener(null);
    view2131231426 = null;
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
    view2131231429.setOnClickListener(null);
    view2131231429 = null;
  }
}
