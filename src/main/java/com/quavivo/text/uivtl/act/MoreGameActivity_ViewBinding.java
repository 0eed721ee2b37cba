/*
 * Connects MoreGameActivity's annotated fields to views in its layout and sends back-icon taps to
 * the activity's onClick. unbind reverses this by clearing those fields and removing the click
 * listener.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MoreGameActivity_ViewBinding<T extends MoreGameActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * Holds the back icon view so unbind can remove its click listener.
   */
  private View view2131230877;

  @UiThread
  public MoreGameActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // Throws if the layout has no back_iv; the description text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    view2131230877 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMoreGameRv = Utils.findRequiredViewAsType(source, R.id.more_game_rv, "field 'mMoreGameRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, and the nulling below uses that
    // local.
    T target = this.target;
    super.unbind();

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mMoreGameRv = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
