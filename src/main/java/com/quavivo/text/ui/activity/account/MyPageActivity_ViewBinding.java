/*
 * Butterknife binding for MyPageActivity: after the parent binding runs, the constructor looks up
 * the tab bar and back button in the inflated view, and unbind nulls them once the parent has
 * unbound.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.SideFragmentTabView;

public class MyPageActivity_ViewBinding<T extends MyPageActivity> extends BaseAct_ViewBinding<T> {
  @UiThread
  public MyPageActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted field name goes into that error message.
    target.mTopTabBarSftv = Utils.findRequiredViewAsType(source, R.id.top_tab_bar_sftv, "field 'mTopTabBarSftv'", SideFragmentTabView.class);
    target.mBackBtnIv = Utils.findRequiredViewAsType(source, R.id.back_btn_iv, "field 'mBackBtnIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTopTabBarSftv = null;
    target.mBackBtnIv = null;
  }
}
