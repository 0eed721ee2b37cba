/*
 * Connects each field of a RentViewHolder to the view with the matching id inside the row's view,
 * and later clears those fields. ButterKnife.bind in RentViewHolder reaches the constructor, which
 * fills all ten fields in one pass. unbind nulls the same ten fields and then drops the holder
 * reference, so the instance can be unbound only once.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyPlatformRentAccountAdapter$RentViewHolder_ViewBinding<T extends MyPlatformRentAccountAdapter.RentViewHolder>
        implements Unbinder {
    /**
     * The holder whose fields are filled in; a null value means unbind has already run.
     */
    protected T target;

    @UiThread
    public MyPlatformRentAccountAdapter$RentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails when its id is absent from source or has another view type, and the
        // quoted field name is given in that failure, so a layout change surfaces here rather than
        // as a later null.
        target.mGameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'mGameImg'", RoundedImageView.class);
        target.mSelectDelIv = Utils.findRequiredViewAsType(source, R.id.select_del_iv, "field 'mSelectDelIv'", TextView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        target.mWdTv = Utils.findRequiredViewAsType(source, R.id.wd_tv, "field 'mWdTv'", TextView.class);
        target.mRmbTv = Utils.findRequiredViewAsType(source, R.id.rmb_tv, "field 'mRmbTv'", TextView.class);
        target.mRemainTimeTv = Utils.findRequiredViewAsType(source, R.id.remain_time_tv, "field 'mRemainTimeTv'", TextView.class);
        target.mGameInfoLayout = Utils.findRequiredViewAsType(source, R.id.game_info_layout, "field 'mGameInfoLayout'", LinearLayout.class);
        target.mEasterTv = Utils.findRequiredViewAsType(source, R.id.easter_tv, "field 'mEasterTv'", TextView.class);
        target.mAgainRentTv = Utils.findRequiredViewAsType(source, R.id.again_rent_tv, "field 'mAgainRentTv'", TextView.class);
        target.mAccountInfoLl = Utils.findRequiredViewAsType(source, R.id.account_info_ll, "field 'mAccountInfoLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing, because target was set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGameImg = null;
        target.mSelectDelIv = null;
        target.mTvGameName = null;
        target.mWdTv = null;
        target.mRmbTv = null;
        target.mRemainTimeTv = null;
        target.mGameInfoLayout = null;
        target.mEasterTv = null;
        target.mAgainRentTv = null;
        target.mAccountInfoLl = null;

        // Dropping the holder reference after clearing its fields is what makes the guard above
        // trip on any repeated call.
        this.target = null;
    }
}
