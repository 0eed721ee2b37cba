package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
    protected T target;

    private View view2131231615;
    private View view2131231824;
    private View view2131230799;

    @UiThread
    public MessageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mMailDotView = Utils.findRequiredView(source, R.id.mail_dot_view, "field 'mMailDotView'");
        target.mMailTime = Utils.findRequiredViewAsType(source, R.id.mail_time, "field 'mMailTime'", TextView.class);
        target.mMailTitleTv = Utils.findRequiredViewAsType(source, R.id.mail_title_tv, "field 'mMailTitleTv'", TextView.class);
        target.mAccCommDotView = Utils.findRequiredView(source, R.id.acc_comm_dot_view, "field 'mAccCommDotView'");
        target.mAccCommTime = Utils.findRequiredViewAsType(source, R.id.acc_comm_time, "field 'mAccCommTime'", TextView.class);
        target.mAccCommTitleTv = Utils.findRequiredViewAsType(source, R.id.acc_comm_title_tv, "field 'mAccCommTitleTv'", TextView.class);
        target.mChatMsgRv = Utils.findRequiredViewAsType(source, R.id.chat_msg_rv, "field 'mChatMsgRv'", RecyclerView.class);
        view2131231615 = Utils.findRequiredView(source, R.id.platform_mail_ll, "field 'mPlatformMailLl' and method 'onClick'");
        target.mPlatformMailLl = Utils.castView(view2131231615, R.id.platform_mail_ll, "field 'mPlatformMailLl'", LinearLayout.class);
        view2131231615.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131231824 = Utils.findRequiredView(source, R.id.reply_ll, "field 'mReplyLl' and method 'onClick'");
        target.mReplyLl = Utils.castView(view2131231824, R.id.reply_ll, "field 'mReplyLl'", LinearLayout.class);
        view2131231824.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'mEmptyIv'", ImageView.class);
        target.mActivityDotView = Utils.findRequiredView(source, R.id.activity_dot_view, "field 'mActivityDotView'");
        target.mActivityTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_time_tv, "field 'mActivityTimeTv'", TextView.class);
        target.mActivityHintTv = Utils.findRequiredViewAsType(source, R.id.activity_hint_tv, "field 'mActivityHintTv'", TextView.class);
        view2131230799 = Utils.findRequiredView(source, R.id.activity_ll, "field 'mActivityLl' and method 'onClick'");
        target.mActivityLl = Utils.castView(view2131230799, R.id.activity_ll, "field 'mActivityLl'", LinearLayout.class);
        view2131230799.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMailDotView = null;
        target.mMailTime = null;
        target.mMailTitleTv = null;
        target.mAccCommDotView = null;
        target.mAccCommTime = null;
        target.mAccCommTitleTv = null;
        target.mChatMsgRv = null;
        target.mPlatformMailLl = null;
        target.mReplyLl = null;
        target.mEmptyIv = null;
        target.mActivityDotView = null;
        target.mActivityTimeTv = null;
        target.mActivityHintTv = null;
        target.mActivityLl = null;

        view2131231615.setOnClickListener(null);
        view2131231615 = null;
        view2131231824.setOnClickListener(null);
        view2131231824 = null;
        view2131230799.setOnClickListener(null);
        view2131230799 = null;

        this.target = null;
    }
}
