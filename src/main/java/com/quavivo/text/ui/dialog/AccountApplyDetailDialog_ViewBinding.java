/*
 * ButterKnife binding class that assigns each @BindView field of an AccountApplyDetailDialog from
 * a view tree and later clears them. The constructor looks up every id as a required view of the
 * expected type. unbind nulls all the same fields and drops the target, so it can succeed only
 * once per binding.
 */
package com.quavivo.text.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class AccountApplyDetailDialog_ViewBinding<T extends AccountApplyDetailDialog> implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public AccountApplyDetailDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a field description that names the field in the error raised when the
        // id is missing or the view has another type.
        target.mUserNameTxtV = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTxtV'", TextView.class);
        target.mMsgImgV = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mMsgImgV'", ImageView.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", TextView.class);
        target.mPlatformTv = Utils.findRequiredViewAsType(source, R.id.platform_tv, "field 'mPlatformTv'", TextView.class);
        target.mGameTv = Utils.findRequiredViewAsType(source, R.id.game_tv, "field 'mGameTv'", TextView.class);
        target.mVipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'mVipTv'", TextView.class);
        target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mLevelTv'", TextView.class);
        target.mServerTv = Utils.findRequiredViewAsType(source, R.id.server_tv, "field 'mServerTv'", TextView.class);
        target.mClassTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'mClassTv'", TextView.class);
        target.mPicRcyView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerview, "field 'mPicRcyView'", RecyclerView.class);
        target.mDescTxtV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTxtV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUserNameTxtV = null;
        target.mMsgImgV = null;
        target.mSubmitBtn = null;
        target.mPlatformTv = null;
        target.mGameTv = null;
        target.mVipTv = null;
        target.mLevelTv = null;
        target.mServerTv = null;
        target.mClassTv = null;
        target.mPicRcyView = null;
        target.mDescTxtV = null;

        // Clearing the reference after nulling the fields is what makes the check above catch
        // repeated calls.
        this.target = null;
    }
}
