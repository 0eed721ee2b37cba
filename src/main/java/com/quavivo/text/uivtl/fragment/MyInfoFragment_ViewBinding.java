/*
 * Connects a MyInfoFragment to its inflated layout using ButterKnife. The constructor looks up
 * each required view under the source root by id and stores it, cast to its type, in the target's
 * fields. Clicks on the head image, the VIP text and the settings icon go through a debouncing
 * listener to target.onClick. The three clickable views are also kept in private fields so unbind
 * can detach their listeners. unbind clears what the constructor set and then drops the target, so
 * it works once per binding and a second call throws.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.quavivo.text.R;
import com.quavivo.text.view.AgentScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyInfoFragment_ViewBinding<T extends MyInfoFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled here; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Head image view, kept only so unbind can remove the click listener set on it.
   */
  private View view2131232191;

  /**
   * VIP text view, kept only so unbind can remove its click listener.
   */
  private View view2131232229;

  /**
   * Settings icon view, kept only so unbind can remove its click listener; the target has no field
   * for it.
   */
  private View view2131231929;

  @UiThread
  public MyInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // both the field and the click method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.user_headImg, "field 'mUserHeadImg' and method 'onClick'");
    target.mUserHeadImg = Utils.castView(view, R.id.user_headImg, "field 'mUserHeadImg'", RoundedImageView.class);
    view2131232191 = view;
    // Each of the three click bindings passes the clicked view itself to target.onClick, so the
    // fragment tells the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mLoginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'mLoginLl'", LinearLayout.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    target.mWbTv = Utils.findRequiredViewAsType(source, R.id.wb_tv, "field 'mWbTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_tv, "field 'mVipTv' and method 'onClick'");
    target.mVipTv = Utils.castView(view, R.id.vip_tv, "field 'mVipTv'", TextView.class);
    view2131232229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWdTv = Utils.findRequiredViewAsType(source, R.id.wd_tv, "field 'mWdTv'", TextView.class);
    target.mVipBorderImg = Utils.findRequiredViewAsType(source, R.id.vip_border_img, "field 'mVipBorderImg'", ImageView.class);
    target.mPayFunctionRcy = Utils.findRequiredViewAsType(source, R.id.pay_function_rcy, "field 'mPayFunctionRcy'", RecyclerView.class);
    target.mMyFunctionRcy = Utils.findRequiredViewAsType(source, R.id.my_fucntion_rcy, "field 'mMyFunctionRcy'", RecyclerView.class);
    target.mBlurLayerView = Utils.findRequiredViewAsType(source, R.id.blur_layer_rbv, "field 'mBlurLayerView'", RealtimeBlurView.class);
    target.mBlurUserIconIv = Utils.findRequiredViewAsType(source, R.id.blur_user_icon_iv, "field 'mBlurUserIconIv'", ImageView.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
    target.mAgentScrollView = Utils.findRequiredViewAsType(source, R.id.wrapper_agent_scroll_sv, "field 'mAgentScrollView'", AgentScrollView.class);
    // Only a click method is bound for this id, so the view is looked up but never cast or stored
    // on the target.
    view = Utils.findRequiredView(source, R.id.setting_iv, "method 'onClick'");
    view2131231929 = view;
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
    // Guards against a second unbind, since this.target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserHeadImg = null;
    target.mUserInfoLayout = null;
    target.mLoginLl = null;
    target.mUserNameTv = null;
    target.mIdTv = null;
    target.mWbTv = null;
    target.mVipTv = null;
    target.mWdTv = null;
    target.mVipBorderImg = null;
    target.mPayFunctionRcy = null;
    target.mMyFunctionRcy = null;
    target.mBlurLayerView = null;
    target.mBlurUserIconIv = null;
    target.mContentLl = null;
    target.mAgentScrollView = null;

    // Uses the views kept here, not the target's fields, so the settings icon, which has no field,
    // is detached as well.
    view2131232191.setOnClickListener(null);
    view2131232191 = null;
    view2131232229.setOnClickListener(null);
    view2131232229 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;

    // Cleared last so that any later unbind call fails the guard above instead of touching
    // released views.
    this.target = null;
  }
}
