/*
 * Connects the activity's @BindView fields to views in its layout, and clears them again on
 * unbind. The constructor lets the base binding run first, then looks up each of the six ids under
 * source and assigns the cast view. ButterKnife's findRequiredViewAsType throws if a view is
 * missing or of the wrong type, and names the field in its message. unbind mirrors this by nulling
 * the same six fields after the base unbind.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.BasePortraitActivity_ViewBinding;
import com.quavivo.text.view.StarBar;

public class AccountCommentEdtActivity_ViewBinding<T extends AccountCommentEdtActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public AccountCommentEdtActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
        target.mCommentContentEdt = Utils.findRequiredViewAsType(source, R.id.commentContentEdt, "field 'mCommentContentEdt'", EditText.class);
        target.mTextWatcherTv = Utils.findRequiredViewAsType(source, R.id.text_watcher_tv, "field 'mTextWatcherTv'", TextView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
        target.mReviewBarLl = Utils.findRequiredViewAsType(source, R.id.review_bar_ll, "field 'mReviewBarLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), and the fields are cleared
        // through that copy.
        T target = this.target;
        super.unbind();

        target.mBackIv = null;
        target.starBar = null;
        target.mCommentContentEdt = null;
        target.mTextWatcherTv = null;
        target.mConfirmBtn = null;
        target.mReviewBarLl = null;
    }
}
