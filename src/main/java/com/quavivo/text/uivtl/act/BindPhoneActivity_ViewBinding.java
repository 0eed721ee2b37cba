/*
 * Binds a BindPhoneActivity's fields and click handling to views found by id in the source view,
 * on top of the base portrait binding, and undoes all of it in unbind. The constructor fills the
 * title, phone and code fields. It routes clicks on the send button, the confirm button and the
 * back image to the same target.onClick, so that method has to tell them apart by view id. The
 * views that carry listeners are kept in fields so unbind can detach them.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> extends BasePortraitActivity_ViewBinding<T> {
    /**
     * These three views are held only so unbind can clear their listeners; the back image has no
     * field on the target.
     */
    private View mSendYzmBtnView;
    private View mBtnConfirmView;
    private View mBackIvView;

    @UiThread
    public BindPhoneActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mBindPhoneEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_et, "field 'mBindPhoneEt'", EditText.class);
        target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
        View view;
        // findRequiredView stops binding with an error if the id is absent, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.send_yzm_btn, "field 'mSendYzmBtn' and method 'onClick'");
        target.mSendYzmBtn = Utils.castView(view, R.id.send_yzm_btn, "field 'mSendYzmBtn'", TextView.class);
        mSendYzmBtnView = view;
        // Butter Knife's debouncing listener lets only one click through per frame, so a quick
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
        mBtnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        // Read before super.unbind() so the target's fields can still be cleared if the base
        // unbind drops its reference to the target.
        T target = this.target;

        super.unbind();

        target.mTitleTv = null;
        target.mBindPhoneEt = null;
        target.mEtYzm = null;
        target.mSendYzmBtn = null;
        target.mBtnConfirm = null;

        // Removing the listeners ends the anonymous classes' hold on the target. Since these
        // fields are null afterwards, unbind is meant to run once.
        mSendYzmBtnView.setOnClickListener(null);
        mSendYzmBtnView = null;
        mBtnConfirmView.setOnClickListener(null);
        mBtnConfirmView = null;
        mBackIvView.setOnClickListener(null);
        mBackIvView = null;
    }
}
