/*
 * Binds the hot-game fragment's refresh text, its search icon and its recommendation list. Taps on
 * the refresh text and the search icon go, debounced, to the fragment's onClick. The two clickable
 * views are also held in the numbered private fields so unbind can remove their listeners before
 * it clears the fragment fields and target.
 */
package com.quavivo.text.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class HotGameFragment_ViewBinding<T extends HotGameFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the refresh text view only so unbind can detach its click listener.
   */
  private View view2131231726;

  private View view2131231784;

  @UiThread
  public HotGameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both clickable views feed the same onClick, so the fragment must distinguish refresh from
    // search by the clicked view.
    view = Utils.findRequiredView(source, R.id.refreshGameTxtV, "field 'refreshGameTxtV' and method 'onClick'");
    target.refreshGameTxtV = Utils.castView(view, R.id.refreshGameTxtV, "field 'refreshGameTxtV'", TextView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchImg, "field 'searchImg' and method 'onClick'");
    target.searchImg = Utils.castView(view, R.id.searchImg, "field 'searchImg'", ImageView.class);
    view2131231784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a field binding: the recommendation list gets no listener here, so unbind has nothing
    // to detach for it.
    target.recommRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommRecyclerView, "field 'recommRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshGameTxtV = null;
    target.searchImg = null;
    target.recommRecyclerView = null;

    // Detaching first stops the anonymous listeners, which capture the target, from keeping it
    // reachable through the views.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231784.setOnClickListener(null);
    view2131231784 = null;

    this.target = null;
  }
}
