/*
 * Connects HomePortraitActivity's view fields to the views in its layout and releases them again.
 * The constructor first lets the superclass binding run, then looks up each view by id in the
 * source view and casts it to the field's type. unbind sets the same fields back to null.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.ReactiveRelativeLayout;
import com.quavivo.text.view.SubTitleView;

/**
 * Generic over T so that subclasses of HomePortraitActivity can reuse this binding.
 */
public class HomePortraitActivity_ViewBinding<T extends HomePortraitActivity> extends BasePortraitActivity_ViewBinding<T> {

    @UiThread
    public HomePortraitActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Utils.findRequiredViewAsType fails with an error naming the quoted field when the id is
        // absent or the view has a different type, so every id here must exist in the layout.
        target.mHomeBannerPager = Utils.findRequiredViewAsType(source, R.id.home_banner_pager, "field 'mHomeBannerPager'", ViewPager.class);
        target.mReactBannerRrl = Utils.findRequiredViewAsType(source, R.id.react_banner_rrl, "field 'mReactBannerRrl'", ReactiveRelativeLayout.class);
        target.mfunctionBtnRcy=Utils.findRequiredViewAsType(source, R.id.function_button_rcv, "field 'mfunctionBtnRcy'", RecyclerView.class);

        target.mOfficialShareRcv=Utils.findRequiredViewAsType(source,R.id.official_share_rcv, "field 'mOfficialShareRcv'",RecyclerView.class);
        target.mAuvShareRcv=Utils.findRequiredViewAsType(source,R.id.auv_share_rcv, "field 'mAuvShareRcv'",RecyclerView.class);
        target.mPlayerShareRcv=Utils.findRequiredViewAsType(source,R.id.player_share_rcv, "field 'mPlayerShareRcv'",RecyclerView.class);

        target.mOfficialShareStv=Utils.findRequiredViewAsType(source,R.id.official_share_stv, "field 'mOfficialShareStv'",SubTitleView.class);
        target.mAUVShareStv=Utils.findRequiredViewAsType(source,R.id.auv_share_stv, "field 'mAUVShareStv'",SubTitleView.class);
        target.mPlayerShareStv=Utils.findRequiredViewAsType(source,R.id.player_share_stv, "field 'mPlayerShareStv'",SubTitleView.class);
    }


    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the clearing below uses this
        // reference whatever the superclass does to the field.
        T target = this.target;

        super.unbind();
        // Nulling each field drops the activity's references to the view tree.
        target.mHomeBannerPager = null;
        target.mReactBannerRrl = null;
        target.mfunctionBtnRcy=null;

        target.mOfficialShareRcv=null;
        target.mAuvShareRcv=null;
        target.mPlayerShareRcv=null;

        target.mOfficialShareStv=null;
        target.mAUVShareStv=null;
        target.mPlayerShareStv=null;
    }
}
