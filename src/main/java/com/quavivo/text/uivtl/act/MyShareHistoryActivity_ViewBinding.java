/*
 * Wires MyShareHistoryActivity's views to its fields by id and sends clicks on six views to its
 * onClick, then undoes all of it in unbind. The constructor looks up each view through
 * ButterKnife's Utils, which fails with the quoted description when an id is missing from the
 * layout or a view has the wrong type. The click views are kept in fields only so that unbind can
 * detach their listeners. Clicks pass through DebouncingOnClickListener, which drops rapid repeats
 * before calling onClick.
 */
package com.quavivo.text.uivtl.act;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;

public class MyShareHistoryActivity_ViewBinding<T extends MyShareHistoryActivity> extends BasePortraitActivity_ViewBinding<T> {

    /**
     * Views that carry click listeners, held so unbind can clear them.
     */
    private View delTvView;
    private View delBtnView;
    private View backIvView;
    private View officialLayoutView;
    private View platformLayoutView;
    private View playerLayoutView;

    @UiThread
    public MyShareHistoryActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mOfficialTv = Utils.findRequiredViewAsType(source, R.id.official_tv, "field 'mOfficialTv'", TextView.class);
        target.mOfficialLine = Utils.findRequiredView(source, R.id.official_line, "field 'mOfficialLine'");
        target.mPlatformTv = Utils.findRequiredViewAsType(source, R.id.platform_tv, "field 'mPlatformTv'", TextView.class);
        target.mPlatformLine = Utils.findRequiredView(source, R.id.platform_line, "field 'mPlatformLine'");
        target.mPlayerTv = Utils.findRequiredViewAsType(source, R.id.player_tv, "field 'mPlayerTv'", TextView.class);
        target.mPlayerLine = Utils.findRequiredView(source, R.id.player_line, "field 'mPlayerLine'");
        target.mSpLine = Utils.findRequiredView(source, R.id.spLine, "field 'mSpLine'");

        // del_tv and del_btn are both fields and click targets, so one lookup serves both: the
        // view is found as a plain View, cast for the field, then given the listener.
        View view = Utils.findRequiredView(source, R.id.del_tv, "field 'mDelTv' and method 'onClick'");
        target.mDelTv = Utils.castView(view, R.id.del_tv, "field 'mDelTv'", TextView.class);
        delTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.del_btn, "field 'mDelBtn' and method 'onClick'");
        target.mDelBtn = Utils.castView(view, R.id.del_btn, "field 'mDelBtn'", Button.class);
        delBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mFragmentsPager = Utils.findRequiredViewAsType(source, R.id.fragments_pager, "field 'mFragmentsPager'", ViewPager.class);

        // back_iv and the three header layouts only take clicks and are never stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.official_layout, "method 'onClick'");
        officialLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.platform_layout, "method 'onClick'");
        platformLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.player_layout, "method 'onClick'");
        playerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind() so the activity fields below can still
        // be cleared, whatever the parent does with its own reference.
        T target = this.target;

        super.unbind();

        target.mOfficialTv = null;
        target.mOfficialLine = null;
        target.mPlatformTv = null;
        target.mPlatformLine = null;
        target.mPlayerTv = null;
        target.mPlayerLine = null;
        target.mSpLine = null;
        target.mDelTv = null;
        target.mDelBtn = null;
        target.mFragmentsPager = null;

        // Clearing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        delTvView.setOnClickListener(null);
        delTvView = null;
        delBtnView.setOnClickListener(null);
        delBtnView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        officialLayoutView.setOnClickListener(null);
        officialLayoutView = null;
        platformLayoutView.setOnClickListener(null);
        platformLayoutView = null;
        playerLayoutView.setOnClickListener(null);
        playerLayoutView = null;
    }
}
