/*
 * Connects the views of GiftAcivity's layout to its fields, and sends clicks on the back, my-gift,
 * gift-center, search and cancel views to its onClick(View). The constructor runs the base binding
 * first, then looks up each view by id. The clickable views are also kept in private fields, so
 * unbind can remove their listeners after clearing the target's fields.
 */
package com.quavivo.text.ui.activity.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.RippleView;

public class GiftAcivity_ViewBinding<T extends GiftAcivity> extends BaseAct_ViewBinding<T> {
  /**
   * These five views are the ones given listeners; they are stored only so unbind can detach them.
   */
  private View backImgView;

  private View myGiftTvView;

  private View giftCenterTvView;

  private View searchImgView;

  private View cancelTxtVView;

  @UiThread
  public GiftAcivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A missing id makes the lookup throw an IllegalStateException whose message includes this
    // description, so a layout without the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", RippleView.class);
    backImgView = view;
    // The listener filters rapid repeat clicks before passing the clicked view to the shared
    // onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mSearchLL = Utils.findRequiredViewAsType(source, R.id.searchLL, "field 'mSearchLL'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.my_gift_tv, "field 'myGiftTxtV' and method 'onClick'");
    target.myGiftTxtV = Utils.castView(view, R.id.my_gift_tv, "field 'myGiftTxtV'", TextView.class);
    myGiftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_center_tv, "field 'giftCenterTxtV' and method 'onClick'");
    target.giftCenterTxtV = Utils.castView(view, R.id.gift_center_tv, "field 'giftCenterTxtV'", TextView.class);
    giftCenterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.giftLayout, "field 'giftLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchImg, "field 'searchImg' and method 'onClick'");
    target.searchImg = Utils.castView(view, R.id.searchImg, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.msgImg, "field 'msgImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancelTxtV, "field 'cancelTxtV' and method 'onClick'");
    target.cancelTxtV = Utils.castView(view, R.id.cancelTxtV, "field 'cancelTxtV'", TextView.class);
    cancelTxtVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headLL = Utils.findRequiredViewAsType(source, R.id.headLL, "field 'headLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before super.unbind() so the fields below can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.backImg = null;
    target.etSearch = null;
    target.mSearchLL = null;
    target.myGiftTxtV = null;
    target.giftCenterTxtV = null;
    target.giftLayout = null;
    target.searchImg = null;
    target.msgImg = null;
    target.cancelTxtV = null;
    target.headLL = null;

    // Removing the listeners drops their captured reference to the target, so a view that outlives
    // the screen does not keep it reachable.
    backImgView.setOnClickListener(null);
    backImgView = null;
    myGiftTvView.setOnClickListener(null);
    myGiftTvView = null;
    giftCenterTvView.setOnClickListener(null);
    giftCenterTvView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    cancelTxtVView.setOnClickListener(null);
    cancelTxtVView = null;
  }
}
