/*
 * Binds the back icon, title, list and pull-to-refresh container of the game list layout into the
 * target activity. Clicks on the back icon pass through a debouncing listener to the activity's
 * onClick. The back view is also held privately, so unbind can remove that listener after nulling
 * the four target fields.
 */
package com.quavivo.text.ui.activity.game;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GameListActivity_ViewBinding<T extends GameListActivity> extends BaseAct_ViewBinding<T> {

  @UiThread
  public GameListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    ivReturnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptrRefresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.ivReturn = null;
    target.tvTitleName = null;
    target.recyclerView = null;
    target.ptrRefresh = null;

    // Detaching the listener drops the view's reference to the anonymous class, which captures
    // target.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }

  private View ivReturnView;
}
