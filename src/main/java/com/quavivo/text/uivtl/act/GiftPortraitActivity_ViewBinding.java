/*
 * Butter Knife view binding for GiftPortraitActivity: it binds the back arrow, gift list and title
 * views, and routes back-arrow clicks to onViewClicked(). unbind() clears the fields and removes
 * that click listener.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class GiftPortraitActivity_ViewBinding<T extends GiftPortraitActivity> extends BasePortraitActivity_ViewBinding<T> {

    /**
     * Holds the back-arrow view so unbind() can remove the click listener it set.
     */
    private View mBackIvView;

    @UiThread
    public GiftPortraitActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        mBackIvView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.mGiftRcv = Utils.findRequiredViewAsType(source, R.id.gift_rcv, "field 'mGiftRcv'", RecyclerView.class);
        target.mActionBarTitleTv = Utils.findRequiredViewAsType(source, R.id.action_bar_title_tv, "field 'mActionBarTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {

        T target = this.target;

        super.unbind();

        target.mBackIv = null;
        target.mGiftRcv = null;
        target.mActionBarTitleTv = null;

        // Removing the listener releases its reference to the target, so the activity is not kept
        // alive through the view.
        mBackIvView.setOnClickListener(null);
        mBackIvView = null;


    }
}
