/*
 * Connects AccountLeaseDetailActivity's fields to the views of its layout and routes clicks on the
 * download, comment, description and submit views to the activity's onClick. The four clickable
 * views are also kept in fields here, so that unbind can detach their listeners after clearing the
 * activity's references.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.RippleView;

public class AccountLeaseDetailActivity_ViewBinding<T extends AccountLeaseDetailActivity> extends BaseAct_ViewBinding<T> {
  /**
   * Views that carry click listeners; unbind uses them to remove those listeners.
   */
  private View btnDownloadView;
  private View accountCommView;
  private View accountDescView;
  private View btnSubmitView;

  @UiThread
  public AccountLeaseDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", RippleView.class);
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", ImageView.class);
    target.gameNameTxtV = Utils.findRequiredViewAsType(source, R.id.gameNameTxtV, "field 'gameNameTxtV'", TextView.class);
    target.qfTxtV = Utils.findRequiredViewAsType(source, R.id.qfTxtV, "field 'qfTxtV'", TextView.class);
    // A view with both a field and a click method is found once with findRequiredView and then
    // cast, so one lookup serves both; the lookup throws if the id is absent.
    View view = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'onClick'");
    target.btn_download = Utils.castView(view, R.id.btn_download, "field 'btn_download'", Button.class);
    btnDownloadView = view;
    // DebouncingOnClickListener collapses taps arriving in quick succession, then forwards to
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The accountCommTxtV id is bound to the field accountAssessTxtV, which the activity uses as
    // its comment tab.
    view = Utils.findRequiredView(source, R.id.accountCommTxtV, "field 'accountAssessTxtV' and method 'onClick'");
    target.accountAssessTxtV = Utils.castView(view, R.id.accountCommTxtV, "field 'accountAssessTxtV'", TextView.class);
    accountCommView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountDescTxtV, "field 'accountDescTxtV' and method 'onClick'");
    target.accountDescTxtV = Utils.castView(view, R.id.accountDescTxtV, "field 'accountDescTxtV'", TextView.class);
    accountDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commLayout = Utils.findRequiredViewAsType(source, R.id.commLayout, "field 'commLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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

    target.backImg = null;
    target.gameImg = null;
    target.gameNameTxtV = null;
    target.qfTxtV = null;
    target.btn_download = null;
    target.accountAssessTxtV = null;
    target.accountDescTxtV = null;
    target.commLayout = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the activity.
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    accountCommView.setOnClickListener(null);
    accountCommView = null;
    accountDescView.setOnClickListener(null);
    accountDescView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

  }
}
