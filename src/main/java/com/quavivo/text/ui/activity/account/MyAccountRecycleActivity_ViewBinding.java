/*
 * Binds five views of MyAccountRecycleActivity by resource ID and drops them on unbind. Each
 * lookup requires the view to be present with the given class, so a layout that lacks one fails at
 * binding rather than on first use. unbind calls the base unbind before nulling the fields, which
 * releases the activity's hold on its view tree.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.HeadView;

public class MyAccountRecycleActivity_ViewBinding<T extends MyAccountRecycleActivity> extends BaseAct_ViewBinding<T> {
    @UiThread
    public MyAccountRecycleActivity_ViewBinding(T target, View source) {
        super(target, source);
        // The quoted string names the field in the error raised when the view is missing.
        target.accountDescEdt = Utils.findRequiredViewAsType(source, R.id.accountDescEdt, "field 'accountDescEdt'", EditText.class);
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", HeadView.class);
        target.rcyGameImgs = Utils.findRequiredViewAsType(source, R.id.rcy_game_imgs, "field 'rcyGameImgs'", RecyclerView.class);
        target.takeMdaBtnTxtV = Utils.findRequiredViewAsType(source, R.id.takeMdaBtnTxtV, "field 'takeMdaBtnTxtV'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.accountDescEdt = null;
        target.mHeadView = null;
        target.rcyGameImgs = null;
        target.takeMdaBtnTxtV = null;
        target.btnSubmit = null;
    }
}
