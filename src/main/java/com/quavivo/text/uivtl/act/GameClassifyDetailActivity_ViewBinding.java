/*
 * Connects GameClassifyDetailActivity's fields to views: the constructor looks up the title text
 * and the list inside the source view, then routes back-button taps through a debouncing listener
 * to target.onClick. unbind clears those fields and the listener so the activity no longer
 * references its views.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class GameClassifyDetailActivity_ViewBinding<T extends GameClassifyDetailActivity> extends BasePortraitActivity_ViewBinding<T> {

    /**
     * Kept as a field so unbind can detach the click listener it set.
     */
    private View backIvView;

    @UiThread
    public GameClassifyDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'",
                TextView.class);
        target.mGameClassifyRv = Utils.findRequiredViewAsType(source, R.id.game_classify_rv,
                "field 'mGameClassifyRv'", RecyclerView.class);
        backIvView = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        backIvView.setOnClickListener(new DebouncingOnClickListener() {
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
        target.mTitleTv = null;
        target.mGameClassifyRv = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
