/*
 * Connects a GameViewHolder to its row view: the constructor stores the empty-state text view and
 * the nested game RecyclerView in the holder, and unbind sets both back to null.
 */
package com.quavivo.text.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class AllGameRcyAdapter$GameViewHolder_ViewBinding<T extends AllGameRcyAdapter.GameViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public AllGameRcyAdapter$GameViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is missing from the row or the view found is of the wrong type.
        target.emptyTxtV = Utils.findRequiredViewAsType(source, R.id.emptyTxtV, "field 'emptyTxtV'",
                TextView.class);
        target.gameRecyclerView = Utils.findRequiredViewAsType(source, R.id.gameRecyclerView,
                "field 'gameRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyTxtV = null;
        target.gameRecyclerView = null;

        this.target = null;
    }
}
