/*
 * Binds and releases the view fields of the account detail fragment. The constructor looks up each
 * of the eight views by id in the inflated tree, typed to its field's class. unbind nulls the same
 * fields and drops the target, so the fragment holds no views once its view is destroyed.
 */
package com.quavivo.text.uivtl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class TableOtherAccountMoreInfoFragment_ViewBinding<T extends TableOtherAccountMoreInfoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TableOtherAccountMoreInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name appears only in that error message.
        target.mPlatformTv = Utils.findRequiredViewAsType(source, R.id.platform_tv, "field 'mPlatformTv'", TextView.class);
        target.mPlatformSelectBtnRl = Utils.findRequiredViewAsType(source, R.id.platform_select_btn_rl, "field 'mPlatformSelectBtnRl'", RelativeLayout.class);
        target.mGameTv = Utils.findRequiredViewAsType(source, R.id.game_tv, "field 'mGameTv'", TextView.class);
        target.mGameSelectBtnRl = Utils.findRequiredViewAsType(source, R.id.game_select_btn_rl, "field 'mGameSelectBtnRl'", RelativeLayout.class);
        target.mLevelInputEt = Utils.findRequiredViewAsType(source, R.id.level_input_et, "field 'mLevelInputEt'", EditText.class);
        target.mClassInputEt = Utils.findRequiredViewAsType(source, R.id.class_input_et, "field 'mClassInputEt'", EditText.class);
        target.mNicknameInputEt = Utils.findRequiredViewAsType(source, R.id.nickname_input_et, "field 'mNicknameInputEt'", EditText.class);
        target.mServerEt = Utils.findRequiredViewAsType(source, R.id.server_et, "field 'mServerEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPlatformTv = null;
        target.mPlatformSelectBtnRl = null;
        target.mGameTv = null;
        target.mGameSelectBtnRl = null;
        target.mLevelInputEt = null;
        target.mClassInputEt = null;
        target.mNicknameInputEt = null;
        target.mServerEt = null;

        this.target = null;
    }
}
