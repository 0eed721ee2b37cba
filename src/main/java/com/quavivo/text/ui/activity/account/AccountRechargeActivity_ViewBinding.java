/*
 * Binds an account-recharge screen's views into fields of its activity and sends clicks on three
 * views to the activity's single onViewClicked handler, then undoes all of it in unbind. The
 * constructor runs the superclass binding first, then looks up four views by id and stores them on
 * the target. It keeps the three clickable views in fields so that unbind can detach their
 * listeners later.
 */
package com.quavivo.text.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct_ViewBinding;

public class AccountRechargeActivity_ViewBinding<T extends AccountRechargeActivity>
		extends
			BaseAct_ViewBinding<T> {
	/**
	 * Each of these is set once in the constructor and kept only so unbind can remove its click
	 * listener.
	 */
	private View view2131231359;
	private View view2131231424;
	private View view2131231441;

	@UiThread
	public AccountRechargeActivity_ViewBinding(final T target, View source) {
		super(target, source);

		View view;
		target.mTitleName = Utils.findRequiredViewAsType(source,
				R.id.tv_titleName, "field 'mTitleName'", TextView.class);

		target.mRecyclerView = Utils
				.findRequiredViewAsType(source, R.id.rv_recyclerView,
						"field 'mRecyclerView'", RecyclerView.class);

		target.mPlatformCurrency = Utils.findRequiredViewAsType(source,
				R.id.tv_platform_currency, "field 'mPlatformCurrency'",
				TextView.class);

		target.mAmount = Utils.findRequiredViewAsType(source,
				R.id.et_arbitrarily_amount, "field 'mAmount'", EditText.class);
		view = Utils.findRequiredView(source, R.id.iv_return,
				"method 'onViewClicked'");

		view2131231359 = view;
		// The debouncing listener drops a second click that arrives before the first is handled,
		// so a fast double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llt_alipay,
				"method 'onViewClicked'");

		view2131231424 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llt_weChatPay,
				"method 'onViewClicked'");

		view2131231441 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		// The fields below are cleared through this local copy, which is taken before super.unbind
		// runs.
		T target = this.target;
		super.unbind();

		target.mTitleName = null;

		target.mRecyclerView = null;

		target.mPlatformCurrency = null;

		target.mAmount = null;

		// Each listener is detached before its reference is dropped, because the anonymous
		// listeners capture target.
		view2131231359.setOnClickListener(null);
		view2131231359 = null;
		view2131231424.setOnClickListener(null);
		view2131231424 = null;
		view2131231441.setOnClickListener(null);
		view2131231441 = null;
	}
}
