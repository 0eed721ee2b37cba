/*
 * Connects RechargeVbActivity to its layout: the constructor looks up each required view in
 * source, casts it and stores it in the activity's fields. It also wires the pay button, both
 * payment rows and the back icon to the activity's onClick through debouncing listeners. Those
 * four clickable views are kept in fields of this class so unbind can detach their listeners after
 * clearing the activity's view fields.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class RechargeVbActivity_ViewBinding<T extends RechargeVbActivity> extends BasePortraitActivity_ViewBinding<T> {
  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131231585;

  private View view2131232281;

  private View view2131232272;

  private View view2131230877;

  @UiThread
  public RechargeVbActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that message.
    target.moneyEdt = Utils.findRequiredViewAsType(source, R.id.moneyEdt, "field 'moneyEdt'", EditText.class);
    target.mRMBTv = Utils.findRequiredViewAsType(source, R.id.rmb_tv, "field 'mRMBTv'", TextView.class);
    target.ptbTxtV = Utils.findRequiredViewAsType(source, R.id.ptbTxtV, "field 'ptbTxtV'", TextView.class);
    target.vdTxtV = Utils.findRequiredViewAsType(source, R.id.vdTxtV, "field 'vdTxtV'", TextView.class);
    // payTxtV is both a field and a click source, so it is looked up once as a plain View, cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.payTxtV, "field 'payTxtV' and method 'onClick'");
    target.payTxtV = Utils.castView(view, R.id.payTxtV, "field 'payTxtV'", TextView.class);
    view2131231585 = view;
    // Each click reaches the activity's onClick through doClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mWXRb = Utils.findRequiredViewAsType(source, R.id.wx_rb, "field 'mWXRb'", ImageView.class);
    target.mZFBRb = Utils.findRequiredViewAsType(source, R.id.zfb_rb, "field 'mZFBRb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zfb_rl, "field 'mZfbRl' and method 'onClick'");
    target.mZfbRl = Utils.castView(view, R.id.zfb_rl, "field 'mZfbRl'", RelativeLayout.class);
    view2131232281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_rl, "field 'mWxRl' and method 'onClick'");
    target.mWxRl = Utils.castView(view, R.id.wx_rl, "field 'mWxRl'", RelativeLayout.class);
    view2131232272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_iv has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131230877 = view;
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

    target.moneyEdt = null;
    target.mRMBTv = null;
    target.ptbTxtV = null;
    target.vdTxtV = null;
    target.payTxtV = null;
    target.recyclerView = null;
    target.mWXRb = null;
    target.mZFBRb = null;
    target.mZfbRl = null;
    target.mWxRl = null;

    // Detaching the listeners drops the views' references to the activity held by the captured
    // target.
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131232281.setOnClickListener(null);
    view2131232281 = null;
    view2131232272.setOnClickListener(null);
    view2131232272 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
