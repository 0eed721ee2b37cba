/*
 * Binds the tab bar, back icon and pager of the two-tab account screen to its fields, after the
 * base binding has bound its own views. unbind clears them again.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.view.SideFragmentTabView;

public class AuvAndPlayerAccountActivity_ViewBinding<T extends AuvAndPlayerAccountActivity> extends BasePortraitActivity_ViewBinding<T> {
    @UiThread
    public AuvAndPlayerAccountActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTopTabBarSftv = Utils.findRequiredViewAsType(source, R.id.top_tab_bar_sftv, "field 'mTopTabBarSftv'", SideFragmentTabView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind, which sets this.target to null and rejects a second
        // unbind.
        T target = this.target;

        super.unbind();

        target.mTopTabBarSftv = null;
        target.mBackIv = null;
        target.mContentVp = null;
    }
}
