/*
 * Binds FindAccountActivity's three drop-downs and its search text by id. Clicks on the search
 * text and the back image go to target.onClick, which switches on the view id. The two clicked
 * views are held in fields so unbind can remove their listeners after it clears the target's
 * fields.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.SelectDropDownView;

public class FindAccountActivity_ViewBinding<T extends FindAccountActivity> extends BasePortraitActivity_ViewBinding<T> {
    private View mSearchAccountTvView;
    private View mBackIvView;

    @UiThread
    public FindAccountActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mSelectGameView = Utils.findRequiredViewAsType(source, R.id.select_game_view, "field 'mSelectGameView'", SelectDropDownView.class);
        target.mSelectPlatformView = Utils.findRequiredViewAsType(source, R.id.select_platform_view, "field 'mSelectPlatformView'", SelectDropDownView.class);
        target.mSelectServiceView = Utils.findRequiredViewAsType(source, R.id.select_service_view, "field 'mSelectServiceView'", SelectDropDownView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_account_tv, "field 'mSearchAccountTv' and method 'onClick'");
        target.mSearchAccountTv = Utils.castView(view, R.id.search_account_tv, "field 'mSearchAccountTv'", TextView.class);
        mSearchAccountTvView = view;
        // Clicks go through Butter Knife's debouncing listener, so a burst of taps within one
        // frame yields a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back image has no target field, and this binding keeps it only so the listener can
        // be detached later.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        mBackIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before the base unbind so the target's fields below can still be reached.
        T target = this.target;

        super.unbind();

        target.mSelectGameView = null;
        target.mSelectPlatformView = null;
        target.mSelectServiceView = null;
        target.mSearchAccountTv = null;

        // Detaching the listeners drops the anonymous classes' hold on the target. These fields
        // are null afterwards, so unbind is meant to run once.
        mSearchAccountTvView.setOnClickListener(null);
        mSearchAccountTvView = null;
        mBackIvView.setOnClickListener(null);
        mBackIvView = null;
    }
}
