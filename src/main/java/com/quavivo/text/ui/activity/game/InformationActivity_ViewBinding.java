/*
 * Binds the header view and the content container of the information layout into the target
 * activity by id, typed as HeadView and LinearLayout. unbind nulls both fields again once the base
 * binding is released.
 */
package com.quavivo.text.ui.activity.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;
import com.quavivo.text.view.HeadView;

public class InformationActivity_ViewBinding<T extends InformationActivity> extends BaseAct_ViewBinding<T> {

  @UiThread
  public InformationActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.informContentLayout = Utils.findRequiredViewAsType(source, R.id.informContentLayout, "field 'informContentLayout'", LinearLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", HeadView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Only fields are cleared here, because the constructor attaches no listeners.
    target.informContentLayout = null;
    target.mHeadView = null;
  }
}
