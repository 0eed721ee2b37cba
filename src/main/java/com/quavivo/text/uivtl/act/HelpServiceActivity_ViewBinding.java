/*
 * Connects HelpServiceActivity to its layout. The constructor finds each required view in source
 * and stores it in the activity's fields. It also routes clicks on the four contact views and the
 * back icon to the activity's onClick. unbind reverses this by clearing the fields and detaching
 * each listener, and it relies on the constructor having stored every clickable view.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class HelpServiceActivity_ViewBinding<T extends HelpServiceActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * Each clickable view is kept in a field so unbind can remove the listener it was given.
   */
  private View view2131231923;

  private View view2131231918;

  private View view2131231920;

  private View view2131231684;

  private View view2131230877;

  @UiThread
  public HelpServiceActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the given description if the id is absent from source, so every
    // id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.service_qq, "field 'mServiceQq' and method 'onClick'");
    target.mServiceQq = Utils.castView(view, R.id.service_qq, "field 'mServiceQq'", TextView.class);
    view2131231923 = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has just handled,
    // then forwards the rest to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_mail, "field 'mServiceMail' and method 'onClick'");
    target.mServiceMail = Utils.castView(view, R.id.service_mail, "field 'mServiceMail'", TextView.class);
    view2131231918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_phone, "field 'mServicePhone' and method 'onClick'");
    target.mServicePhone = Utils.castView(view, R.id.service_phone, "field 'mServicePhone'", TextView.class);
    view2131231920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_group_tv, "field 'mQqGroupTv' and method 'onClick'");
    target.mQqGroupTv = Utils.castView(view, R.id.qq_group_tv, "field 'mQqGroupTv'", TextView.class);
    view2131231684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The four containers are bound without listeners, since setServiceContact adds rows to them
    // later.
    target.mServiceQqLl = Utils.findRequiredViewAsType(source, R.id.service_qq_ll, "field 'mServiceQqLl'", LinearLayout.class);
    target.mServiceMailLl = Utils.findRequiredViewAsType(source, R.id.service_mail_ll, "field 'mServiceMailLl'", LinearLayout.class);
    target.mServicePhoneLl = Utils.findRequiredViewAsType(source, R.id.service_phone_ll, "field 'mServicePhoneLl'", LinearLayout.class);
    target.mServiceQqGroupLl = Utils.findRequiredViewAsType(source, R.id.service_qq_group_ll, "field 'mServiceQqGroupLl'", LinearLayout.class);
    // The back icon gets only a click listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind() runs, so the field clears below still
    // reach the activity.
    T target = this.target;
    super.unbind();

    target.mServiceQq = null;
    target.mServiceMail = null;
    target.mServicePhone = null;
    target.mQqGroupTv = null;
    target.mServiceQqLl = null;
    target.mServiceMailLl = null;
    target.mServicePhoneLl = null;
    target.mServiceQqGroupLl = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // click callbacks.
    view2131231923.setOnClickListener(null);
    view2131231923 = null;
    view2131231918.setOnClickListener(null);
    view2131231918 = null;
    view2131231920.setOnClickListener(null);
    view2131231920 = null;
    view2131231684.setOnClickListener(null);
    view2131231684 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
