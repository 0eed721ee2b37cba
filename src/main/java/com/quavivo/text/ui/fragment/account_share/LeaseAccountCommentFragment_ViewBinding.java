/*
 * Finds the eleven views that LeaseAccountCommentFragment declares with @BindView, by their
 * resource ids, and stores them in its fields. unbind sets them back to null. The constructor must
 * run on the UI thread with the inflated layout root. It must also finish before setupUI uses
 * recyclerView, commentTxtV or mMtrlRefresh, and before caltStar writes to the bars and text
 * views. unbind may be called only once.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.quavivo.text.R;
import com.quavivo.text.view.StarBar;

public class LeaseAccountCommentFragment_ViewBinding<T extends LeaseAccountCommentFragment> implements Unbinder {
  /**
   * Held only so unbind can clear the fragment's fields; set to null at the end of unbind.
   */
  protected T target;

  @UiThread
  public LeaseAccountCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes Butter Knife throw
    // with the quoted field description, so the layout must contain all eleven ids with matching
    // types.
    target.prgBr1 = Utils.findRequiredViewAsType(source, R.id.prgBr1, "field 'prgBr1'", ProgressBar.class);
    target.prgBr2 = Utils.findRequiredViewAsType(source, R.id.prgBr2, "field 'prgBr2'", ProgressBar.class);
    target.prgBr3 = Utils.findRequiredViewAsType(source, R.id.prgBr3, "field 'prgBr3'", ProgressBar.class);
    target.prgBr4 = Utils.findRequiredViewAsType(source, R.id.prgBr4, "field 'prgBr4'", ProgressBar.class);
    target.prgBr5 = Utils.findRequiredViewAsType(source, R.id.prgBr5, "field 'prgBr5'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.avgStarCountTxtV = Utils.findRequiredViewAsType(source, R.id.avgStarCountTxtV, "field 'avgStarCountTxtV'", TextView.class);
    target.avgStarBar = Utils.findRequiredViewAsType(source, R.id.avgStarBar, "field 'avgStarBar'", StarBar.class);
    target.psnTxtV = Utils.findRequiredViewAsType(source, R.id.psnTxtV, "field 'psnTxtV'", TextView.class);
    target.mMtrlRefresh = Utils.findRequiredViewAsType(source, R.id.mtrlRefresh, "field 'mMtrlRefresh'", MaterialRefreshLayout.class);
    target.commentTxtV = Utils.findRequiredViewAsType(source, R.id.commentTxtV, "field 'commentTxtV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, fragment code that still runs (for example a delayed refresh or a late network
    // callback calling caltStar) sees null views.
    target.prgBr1 = null;
    target.prgBr2 = null;
    target.prgBr3 = null;
    target.prgBr4 = null;
    target.prgBr5 = null;
    target.recyclerView = null;
    target.avgStarCountTxtV = null;
    target.avgStarBar = null;
    target.psnTxtV = null;
    target.mMtrlRefresh = null;
    target.commentTxtV = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
