/*
 * Binds the download-manager screen, made of a back icon, a title, a sliding tab strip and a view
 * pager. It also wires the back icon's click to the activity. The listener's view is kept in a
 * field so unbind can detach the listener after clearing the view fields.
 */
package com.quavivo.text.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavivo.text.R;
import com.quavivo.text.uivtl.act.BasePortraitActivity_ViewBinding;

public class DownloadManagerActivity_ViewBinding<T extends DownloadManagerActivity> extends BasePortraitActivity_ViewBinding<T> {
    /**
     * Holds the clicked view itself, separate from the target's field, so its listener can be
     * removed after the target fields are cleared.
     */
    private View ivReturnView;

    @UiThread
    public DownloadManagerActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        ivReturnView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one is
        // handled, so fast repeated taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no arguments, so the clicked view is not passed on.
                target.onClick();
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        target.tabDown = Utils.findRequiredViewAsType(source, R.id.tab_down, "field 'tabDown'", SlidingTabLayout.class);
        target.vpDown = Utils.findRequiredViewAsType(source, R.id.vp_down, "field 'vpDown'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.ivReturn = null;
        target.tvTitleName = null;
        target.tabDown = null;
        target.vpDown = null;

        // Removing the listener releases the anonymous listener, which captures the final target.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
    }
}
