/*
 * Connects PsnCenterFragment's annotated view fields to the inflated layout and routes clicks on
 * its seven clickable views to target.onClick through debounced listeners. The constructor must be
 * given a view that contains every bound id, because findRequiredView throws when one is absent.
 * unbind reverses the work: it nulls the fragment's fields, removes each listener through the
 * references saved here, and clears target, so a second call throws IllegalStateException.
 */
package com.quavivo.text.ui.fragment.account_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.CircleImageView;

public class PsnCenterFragment_ViewBinding<T extends PsnCenterFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as a sign that it already ran.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view, so unbind can still detach its listener after
   * the fragment's own fields are nulled.
   */
  private View view2131232086;

  private View view2131230952;

  private View view2131231584;

  private View view2131231086;

  private View view2131231135;

  private View view2131232077;

  private View view2131230922;

  @UiThread
  public PsnCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.transLayerLL, "field 'transLayerLL' and method 'onClick'");
    target.transLayerLL = Utils.castView(view, R.id.transLayerLL, "field 'transLayerLL'", LinearLayout.class);
    view2131232086 = view;
    // A debounced listener ignores a click that arrives right after another, so a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // headImage, userNameEdt and the three text views get no listener here. The fragment's setupUI
    // attaches headImage's click handler itself.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.changeUserNameTxtV, "field 'changeUserNameTxtV' and method 'onClick'");
    target.changeUserNameTxtV = Utils.castView(view, R.id.changeUserNameTxtV, "field 'changeUserNameTxtV'", TextView.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.userNameEdt, "field 'userNameEdt'", EditText.class);
    target.idNameTxtV = Utils.findRequiredViewAsType(source, R.id.idNameTxtV, "field 'idNameTxtV'", TextView.class);
    target.moneyTxtV = Utils.findRequiredViewAsType(source, R.id.moneyTxtV, "field 'moneyTxtV'", TextView.class);
    target.wdTxtV = Utils.findRequiredViewAsType(source, R.id.wdTxtV, "field 'wdTxtV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", Button.class);
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edImg, "field 'edImg' and method 'onClick'");
    target.edImg = Utils.castView(view, R.id.edImg, "field 'edImg'", ImageView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitBtn, "field 'exitBtn' and method 'onClick'");
    target.exitBtn = Utils.castView(view, R.id.exitBtn, "field 'exitBtn'", Button.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.topLL, "field 'topLL' and method 'onClick'");
    target.topLL = Utils.castView(view, R.id.topLL, "field 'topLL'", LinearLayout.class);
    view2131232077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_account, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_goLogin, "field 'goLoginBtn' and method 'onClick'");
    target.goLoginBtn = Utils.castView(view, R.id.btn_goLogin, "field 'goLoginBtn'", Button.class);
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.transLayerLL = null;
    target.headImage = null;
    target.changeUserNameTxtV = null;
    target.userNameEdt = null;
    target.idNameTxtV = null;
    target.moneyTxtV = null;
    target.wdTxtV = null;
    target.payBtn = null;
    target.edImg = null;
    target.exitBtn = null;
    target.topLL = null;
    target.mFrameLayout = null;
    target.goLoginBtn = null;

    // Removing the listeners drops their references to target, and the saved views are cleared
    // after them.
    view2131232086.setOnClickListener(null);
    view2131232086 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131232077.setOnClickListener(null);
    view2131232077 = null;
    view2131230922.setOnClickListener(null);
    view2131230922 = null;

    this.target = null;
  }
}
