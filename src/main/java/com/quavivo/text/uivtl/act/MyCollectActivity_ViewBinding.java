/*
 * Binds MyCollectActivity's back icon, tab headers, underlines, tab layouts and pager from its
 * layout. Taps on the back icon and both tab layouts are sent to the activity's onClick through
 * debouncing listeners. The three clickable views are kept in fields. After clearing every bound
 * field, unbind uses them to detach their listeners.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * Back icon, kept so unbind can remove its listener.
   */
  private View view2131230877;

  /**
   * Account tab layout, kept for the same reason.
   */
  private View view2131230764;

  /**
   * Info tab layout, kept for the same reason.
   */
  private View view2131231321;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing; castView then checks that the view fits the
    // field's type.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    // Underline views are bound as plain View, so no type check is applied to them.
    target.mAccountLine = Utils.findRequiredView(source, R.id.account_line, "field 'mAccountLine'");
    // The same view is both assigned to the field and given a click listener, which is why it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.account_layout, "field 'mAccountLayout' and method 'onClick'");
    target.mAccountLayout = Utils.castView(view, R.id.account_layout, "field 'mAccountLayout'", LinearLayout.class);
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInformTv = Utils.findRequiredViewAsType(source, R.id.inform_tv, "field 'mInformTv'", TextView.class);
    target.mInformLine = Utils.findRequiredView(source, R.id.inform_line, "field 'mInformLine'");
    view = Utils.findRequiredView(source, R.id.inform_layout, "field 'mInformLayout' and method 'onClick'");
    target.mInformLayout = Utils.castView(view, R.id.inform_layout, "field 'mInformLayout'", LinearLayout.class);
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFragmentsPager = Utils.findRequiredViewAsType(source, R.id.fragments_pager, "field 'mFragmentsPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is read before the base unbind, and the field clearing below goes through this
    // local.
    T target = this.target;
    super.unbind();

    target.mBackIv = null;
    target.mAccountTv = null;
    target.mAccountLine = null;
    target.mAccountLayout = null;
    target.mInformTv = null;
    target.mInformLine = null;
    target.mInformLayout = null;
    target.mFragmentsPager = null;

    // Each listener holds the activity, so removing the listeners keeps the views from referencing
    // it after unbind.
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
  }
}
