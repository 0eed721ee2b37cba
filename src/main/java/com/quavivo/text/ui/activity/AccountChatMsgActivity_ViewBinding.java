/*
 * Binds the views of the chat-message screen from the inflated layout into fields of the target
 * activity, and clears those fields again on unbind. The constructor lets the superclass bind its
 * own views first, then looks up thirteen ids. Each lookup uses Utils.findRequiredViewAsType,
 * which throws if the id is missing or the view has another type. No click listeners are attached
 * here, so unbind only has to null fields.
 */
package com.quavivo.text.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.BasePortraitActivity_ViewBinding;
import com.quavivo.text.view.OrderAccountDetailView;

/**
 * The type parameter lets subclasses of AccountChatMsgActivity reuse this binding while keeping
 * the superclass chain typed.
 */
public class AccountChatMsgActivity_ViewBinding<T extends AccountChatMsgActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public AccountChatMsgActivity_ViewBinding(T target, View source) {
        super(target, source);

        // The quoted description appears only in the exception message when this lookup fails,
        // naming the field that could not be bound.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", SlidingDrawer.class);
        // The id and the field share the spelling "accont", and the view is cast to
        // OrderAccountDetailView rather than a plain layout.
        target.mAccontDetailLl = Utils.findRequiredViewAsType(source, R.id.accontDetailLl, "field 'mAccontDetailLl'", OrderAccountDetailView.class);
        target.mChatMsgLl = Utils.findRequiredViewAsType(source, R.id.chatMsgLl, "field 'mChatMsgLl'", LinearLayout.class);
        target.mBackBtnIv = Utils.findRequiredViewAsType(source, R.id.back_btn_iv, "field 'mBackBtnIv'", ImageView.class);
        target.handleLl = Utils.findRequiredViewAsType(source, R.id.handleLl, "field 'handleLl'", LinearLayout.class);
        target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", ImageView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
        target.mChatContentEt = Utils.findRequiredViewAsType(source, R.id.chat_content_et, "field 'mChatContentEt'", EditText.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        target.mTopTitleInfoFl = Utils.findRequiredViewAsType(source, R.id.top_title_info_fl, "field 'mTopTitleInfoFl'", FrameLayout.class);
        target.mGoToDetailTv = Utils.findRequiredViewAsType(source, R.id.go_to_detail_tv, "field 'mGoToDetailTv'", TextView.class);
        target.mSubmitReleaseBtn = Utils.findRequiredViewAsType(source, R.id.submit_release_btn, "field 'mSubmitReleaseBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind, so the fields below can still be
        // cleared even if the superclass drops its own reference.
        T target = this.target;
        super.unbind();

        target.recyclerView = null;
        target.mDrawer = null;
        target.mAccontDetailLl = null;
        target.mChatMsgLl = null;
        target.mBackBtnIv = null;
        target.handleLl = null;
        target.handle = null;
        target.mBtnSubmit = null;
        target.mChatContentEt = null;
        target.mBackIv = null;
        target.mTopTitleInfoFl = null;
        target.mGoToDetailTv = null;
        target.mSubmitReleaseBtn = null;
    }
}
