/*
 * Binds the bill screen's pager, header texts, lines and layouts to the activity, and wires the
 * two header layouts and the back icon to its onClick. The three clickable views are kept in
 * fields so that unbind can remove their listeners as well as set the activity's fields to null.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class BillActivity_ViewBinding<T extends BillActivity> extends BasePortraitActivity_ViewBinding<T> {
    /**
     * Held only so that unbind can detach the click listener from each clickable view.
     */
    private View view2131231717;
    private View view2131231028;
    private View view2131230877;

    @UiThread
    public BillActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mFragmentsPager = Utils.findRequiredViewAsType(source, R.id.fragments_pager, "field 'mFragmentsPager'", ViewPager.class);
        target.mRechargeTv = Utils.findRequiredViewAsType(source, R.id.recharge_tv, "field 'mRechargeTv'", TextView.class);
        // Plain View lookup with no cast, since the line fields are declared as View.
        target.mRechargeLine = Utils.findRequiredView(source, R.id.recharge_line, "field 'mRechargeLine'");
        // One lookup serves both the field and the click binding; the description names both for
        // the error raised if the id is missing.
        View view = Utils.findRequiredView(source, R.id.recharge_layout, "field 'mRechargeLayout' and method 'onClick'");
        target.mRechargeLayout = Utils.castView(view, R.id.recharge_layout, "field 'mRechargeLayout'", LinearLayout.class);
        view2131231717 = view;
        // Debounced listener: a click that arrives right after another is dropped, so a double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCostTv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'mCostTv'", TextView.class);
        target.mCostLine = Utils.findRequiredView(source, R.id.cost_line, "field 'mCostLine'");
        view = Utils.findRequiredView(source, R.id.cost_layout, "field 'mCostLayout' and method 'onClick'");
        target.mCostLayout = Utils.castView(view, R.id.cost_layout, "field 'mCostLayout'", LinearLayout.class);
        view2131231028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back icon has no field, only the click binding.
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
        T target = this.target;

        super.unbind();

        target.mFragmentsPager = null;
        target.mRechargeTv = null;
        target.mRechargeLine = null;
        target.mRechargeLayout = null;
        target.mCostTv = null;
        target.mCostLine = null;
        target.mCostLayout = null;

        // Listeners are removed so that the views no longer reach the activity through target.
        view2131231717.setOnClickListener(null);
        view2131231717 = null;
        view2131231028.setOnClickListener(null);
        view2131231028 = null;
        view2131230877.setOnClickListener(null);
        view2131230877 = null;
    }
}
