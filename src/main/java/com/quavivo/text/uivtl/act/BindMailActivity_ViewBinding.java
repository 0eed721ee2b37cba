/*
 * Connects BindMailActivity to its layout through ButterKnife. The constructor finds each required
 * view, stores it in the activity's fields and sends clicks on the send-code button, the confirm
 * button and the back icon to the activity's onClick. unbind reverses this by clearing the fields
 * and removing the listeners, so it relies on the constructor having stored the views.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

/**
 * 绑定邮箱页面的视图绑定
 */
public class BindMailActivity_ViewBinding<T extends BindMailActivity> extends BasePortraitActivity_ViewBinding<T> {
    /**
     * The three clickable views are kept so that unbind can remove their listeners: view2131231911
     * is send_yzm_btn, view2131230918 is btn_confirm and view2131230877 is back_iv.
     */
    private View view2131231911;
    private View view2131230918;
    private View view2131230877;
    @UiThread
    public BindMailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mBindMailEt = Utils.findRequiredViewAsType(source, R.id.bind_mail_et, "field 'mBindMailEt'", EditText.class);
        target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.send_yzm_btn, "field 'mSendYzmBtn' and method 'onClick'");
        target.mSendYzmBtn = Utils.castView(view, R.id.send_yzm_btn, "field 'mSendYzmBtn'", TextView.class);
        view2131231911 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
        view2131230918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // back_iv has no field in the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        view2131230877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    public void unbind() {
        // The target is captured first so that the fields can still be cleared after super.unbind
        // runs.
        T target = this.target;

        super.unbind();
        target.mBindMailEt = null;
        target.mEtYzm = null;
        target.mSendYzmBtn = null;
        target.mBtnConfirm = null;
        target.mTitleTv = null;
        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view2131231911.setOnClickListener(null);
        view2131231911 = null;
        view2131230918.setOnClickListener(null);
        view2131230918 = null;
        view2131230877.setOnClickListener(null);
        view2131230877 = null;
    }
}
