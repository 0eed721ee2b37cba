/*
 * Binds UpdateNickNameActivity's nickname input and clear icon, and attaches debouncing listeners
 * to the clear icon, back_iv and btn_confirm that forward the tapped view to the activity's
 * onClick(View). unbind nulls the two fields and detaches the listeners, after which a second
 * unbind cannot succeed.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

/**
 * Binds the nickname field and its clear icon, and sends the three clicks to onClick(View).
 */
public class UpdateNickNameActivity_ViewBinding<T extends UpdateNickNameActivity> extends BasePortraitActivity_ViewBinding<T> {
  private View viewCleanInputIv;

  private View viewBackIv;

  private View viewBtnConfirm;

  @UiThread
  public UpdateNickNameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    // The clear icon is both a target field, cast to ImageView, and a click source; one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.clean_input_iv, "field 'mCleanInputIv' and method 'onClick'");
    target.mCleanInputIv = Utils.castView(view, R.id.clean_input_iv, "field 'mCleanInputIv'", ImageView.class);
    viewCleanInputIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_iv and btn_confirm have no target field; viewBackIv and viewBtnConfirm are their only
    // references here, kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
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
    // The parent's unbind runs before the activity's fields are cleared, which is why target was
    // read into a local beforehand.
    super.unbind();

    target.mEtUsername = null;
    target.mCleanInputIv = null;

    viewCleanInputIv.setOnClickListener(null);
    viewCleanInputIv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
