/*
 * Looks up the activity's five view fields by id in the given root view and assigns them, then
 * clears them again on unbind. The base binding runs first in both the constructor and unbind.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.FourStepView;

/**
 * 其他平台发布账号
 */

public class OtherPlatformReleaseAccountActivity_ViewBinding<T extends OtherPlatformReleaseAccountActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public OtherPlatformReleaseAccountActivity_ViewBinding(T target, View source) {
        super(target, source);

        // A view that is missing or of another type makes the lookup throw, and the quoted field
        // name appears in that error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        target.mStepFsv = Utils.findRequiredViewAsType(source, R.id.step_fsv, "field 'mStepFsv'", FourStepView.class);
        target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", FrameLayout.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the fields can still be cleared
        // after the base class has run.
        T target = this.target;

        super.unbind();

        target.mTitleTv = null;
        target.mBackIv = null;
        target.mStepFsv = null;
        target.mContentFl = null;
        target.mNextBtn = null;
    }
}
