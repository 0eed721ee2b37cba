/*
 * Shows a payment sheet: it reads a BankInfo extra from the launching intent, fills a wallet row
 * from bagWays and one generated row per entry in otherWays, and lets the user pick a pay way
 * before handing off to PayHandler. onCreate runs its steps in a fixed order. Resources load first
 * because inflation and every view lookup go through resolver. The intent is parsed before
 * findViews and initUi because the populate methods read the parsed lists and amount. The chosen
 * PayWay is kept in selectedPayWay and copied into request by applyPayWay. Every check icon is
 * tracked in checkViews, so selectCheckView can check one and clear the rest.
 */
package com.zalrivel.pay.sdk.app.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrivel.pay.sdk.app.common.contants.LogTags;
import com.zalrivel.pay.sdk.app.core.PayHandler;
import com.zalrivel.pay.sdk.app.entity.PayRequest;
import com.zalrivel.pay.sdk.app.entity.PayResult;
import com.zalrivel.pay.sdk.app.entity.bank.BankInfo;
import com.zalrivel.pay.sdk.app.entity.bank.PayWay;
import com.zalrivel.pay.sdk.app.library.image.core.FailReason;
import com.zalrivel.pay.sdk.app.library.image.core.ImageLoader;
import com.zalrivel.pay.sdk.app.library.image.core.ImageLoadingListener;
import com.zalrivel.pay.sdk.app.listener.PaymentListener;
import com.zalrivel.pay.sdk.app.ui.view.dialog.PayWayDialog2;
import com.zalrivel.pay.sdk.app.util.DisplayUtils;
import com.zalrivel.pay.sdk.app.util.ImageOptions;
import com.zalrivel.pay.sdk.app.util.Logger;
import com.zalrivel.pay.sdk.app.util.resource.loader.ResourceHolder;
import com.zalrivel.pay.sdk.app.util.resource.loader.ResourceProvider;
import com.zalrivel.pay.sdk.app.util.resource.loader.ResourceResolver;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayListActivity extends Activity {
	/**
	 * Created in initUi. populateBagWays gives it bagWays, and the callback bound in bindListeners
	 * both updates the display and applies the chosen way.
	 */
	PayWayDialog2 payWayDialog;

	private ResourceResolver resolver;
	private ResourceProvider provider;
	private View rootView;
	private View mainLayout;
	private TextView infoText;
	private TextView priceText;
	private TextView favorableText;
	private View maxFavorableLayout;
	private TextView maxFavorableText;
	private View bagLayout;
	private View bankSelectorLayout;
	private View bagContentLayout;
	private View titleLayout;
	private TextView bagNameText;
	private TextView messageText;
	/**
	 * When bagWays is non-empty, this view is tagged with the first bag way and becomes entry 0 of
	 * checkViews. updateSelectedPayWay checks it on every call.
	 */
	ImageView bagCheckView; // 钱包勾选项 有钱包项目返回时 必有钱包勾选项目
	private ImageView iconView;
	private Button payButton;
	private View disabledPayButton;
	private LinearLayout otherWayContent;

	/**
	 * Holds every icon that selectCheckView can toggle, in insertion order: bagCheckView first
	 * when bag ways exist, then one per otherWays row as createPayWayView builds it. Rows for
	 * unavailable ways are added too, even though their icon is hidden.
	 */
	List<ImageView> checkViews;
	PayWay selectedPayWay;
	/**
	 * Index into checkViews of the last checked icon. It stays -1 until selectCheckView matches a
	 * view.
	 */
	int selectedIndex = -1;

	String userId;
	private String amount;
	private String info;

	private List<PayWay> bagWays;
	private List<PayWay> otherWays;

	private PayRequest request;
	private PayResult payResult;

	/**
	 * Kept as a string. updateSelectedPayWay shows the max-favorable row only when this parses to
	 * a value above zero.
	 */
	private String maxFavorableAmount;

	/**
	 * The pattern 0.00 always gives two decimals. For example, an amount of "12.5" is shown by
	 * initUi as 12.50元.
	 */
	private DecimalFormat amountFormat = new DecimalFormat("0.00");

	@Override
	public void onBackPressed() {
		// The default onBackPressed finishes the activity, so cancelPay only has to report the
		// cancel result.
		super.onBackPressed();
		cancelPay();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		initResources();
		rootView = resolver.inflate(provider, "zalrivel_pay_dialog");
		setContentView(rootView);
		setTheme(resolver.getStyleId("zalrivel_pay_custom_dialog_theme"));

		initData();
		parseIntent(getIntent());
		findViews();
		initUi();
		bindListeners();
	}

	private void initData() {
		payResult = new PayResult();
		request = new PayRequest();

		// Registers this activity's listener on the shared PayHandler singleton.
		PayHandler.getInstance().setPaymentListener(paymentListener);
	}

	private void parseIntent(Intent intent) {
		// Precondition: the intent carries extras. getExtras returns null otherwise, and the next
		// line would throw.
		Bundle extras = intent.getExtras();
		Serializable serializable = extras.getSerializable("bankInfo");
		Logger.debug("zhangsan", "148:>>>" + serializable);
		// onCreate still goes on to findViews and initUi after this branch, with bagWays,
		// otherWays and amount left null.
		if (null == serializable) {
			payResult.payState = 10002;
			payResult.errorCode = 10003;
			payResult.errorMessage = "系统繁忙，请稍后再试";
			finish();
			PayHandler.getInstance().dispatchResult(payResult);

		} else {
			// Either way list may be null here; populateBagWays and populateOtherWays treat null
			// as empty.
			BankInfo bankInfo = (BankInfo) serializable;
			bagWays = bankInfo.data.bagWays;
			otherWays = bankInfo.data.otherWays;

			userId = bankInfo.data.userId;
			amount = bankInfo.data.amount;
			info = bankInfo.data.info;
			maxFavorableAmount = bankInfo.data.maxFavorableAmount;
		}

	}

	private void initResources() {
		resolver = ResourceHolder.resolver;
		provider = ResourceHolder.provider;
	}

	private void findViews() {
		mainLayout = resolver.findView(rootView, "zalrivel_pay_main_ll");
		infoText = (TextView) resolver.findView(rootView, "zalrivel_pay_info_tv");
		priceText = (TextView) resolver.findView(rootView, "zalrivel_pay_price_tv");
		favorableText = (TextView) resolver.findView(rootView, "zalrivel_pay_favorable_tv");
		maxFavorableLayout = resolver.findView(rootView,
				"zalrivel_pay_max_favorable_amount_layout");
		maxFavorableText = (TextView) resolver.findView(rootView,
				"zalrivel_pay_max_favorable_amount_tv");
		bagLayout = resolver.findView(rootView, "zalrivel_pay_bag_layout");
		bankSelectorLayout = resolver.findView(rootView,
				"zalrivel_pay_bank_selector_layout");
		bagContentLayout = resolver.findView(rootView, "zalrivel_pay_bag_content_layout");
		bagNameText = (TextView) resolver.findView(rootView, "zalrivel_pay_bag_name_tv");
		messageText = (TextView) resolver.findView(rootView, "zalrivel_pay_message_tv");
		bagCheckView = (ImageView) resolver.findView(rootView, "zalrivel_pay_bag_check_iv");
		iconView = (ImageView) resolver.findView(rootView, "zalrivel_pay_icon");
		titleLayout = resolver.findView(rootView, "zalrivel_pay_title_layout");
		payButton = (Button) resolver.findView(rootView, "zalrivel_pay_immi_pay_btn");
		disabledPayButton = resolver.findView(rootView, "zalrivel_pay_immi_pay_disabled_btn");
		otherWayContent = (LinearLayout) resolver.findView(rootView,
				"zalrivel_pay_other_way_content_layout");

	}

	private void initUi() {
		// Both objects are created before the populate calls, which add to checkViews and hand
		// ways to the dialog.
		if (null == checkViews)
			checkViews = new ArrayList<ImageView>();
		if (null == payWayDialog)
			payWayDialog = new PayWayDialog2(this);

		initTitleBar();

		// populateBagWays runs first so bagCheckView takes index 0 in checkViews and the first bag
		// way becomes the initial selection.
		populateBagWays();
		populateOtherWays();

		infoText.setText(info);
		try {
			// An empty amount is turned into a NumberFormatException so it takes the same path as
			// a malformed one. For example, "" and "abc" both dispatch payState 10002 with
			// errorCode 10003 and finish the activity.
			if (TextUtils.isEmpty(amount)) {
				throw new NumberFormatException("订单金额不能为空");
			}
			priceText.setText(amountFormat.format(Double.parseDouble(amount)) + "元");
		} catch (NumberFormatException e) {
			Logger.error(LogTags.TAG, "订单金额格式错误>>" + amount);
			payResult.payState = 10002;
			payResult.errorCode = 10003;
			payResult.errorMessage = "订单信息异常";
			finish();
			PayHandler.getInstance().dispatchResult(payResult);
		}
	}

	private void bindListeners() {
		bagContentLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectCheckView(bagCheckView);
			}
		});

		bankSelectorLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				payWayDialog.show();
				// The dialog is told the current selectedPayWay each time it opens; this is still
				// null if no bag way was ever applied.
				payWayDialog.updateSelectPayWay(selectedPayWay);
			}
		});

		payButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Starts payment through the PayHandler singleton, passing no arguments.
				PayHandler.getInstance().pay();
			}
		});
		// When no way is available, the click listener is removed as well as the button being
		// disabled.
		if (!updatePayButtonState()) {
			payButton.setOnClickListener(null);
		}

		payWayDialog.setCallback(new PayWayDialog2.IDialogCallback() {

			@Override
			public void onSelect(PayWay payWay) {
				// A choice in the dialog refreshes the display and then copies the way into
				// request. updateSelectedPayWay also dismisses the dialog.
				updateSelectedPayWay(payWay);
				applyPayWay(payWay);
			}
		});

	}

	/**
	 * Returns true when some way is available, but it only looks at otherWays when bagWays is null
	 * or empty. For example, bagWays holding one unavailable way plus an available other way
	 * yields false. With no ways at all the pay button is hidden. With ways but none available,
	 * the disabled pay button stays visible next to disabledPayButton.
	 */
	private boolean updatePayButtonState() {
		boolean flag = false;
		if (null != bagWays && bagWays.size() > 0) {
			for (int i = 0; i < bagWays.size(); i++) {
				if (bagWays.get(i).available) {
					flag = true;
					break;
				}
			}

		} else if (null != otherWays && otherWays.size() > 0) {
			for (int i = 0; i < otherWays.size(); i++) {
				if (otherWays.get(i).available) {
					flag = true;
					break;
				}
			}

		}
		if (!flag) {
			if ((null == bagWays || bagWays.size() == 0)
					&& (null == otherWays || otherWays.size() == 0)) {
				payButton.setVisibility(View.GONE);
			} else {
				payButton.setVisibility(View.VISIBLE);
				disabledPayButton.setVisibility(View.VISIBLE);
			}
			payButton.setEnabled(false);
		} else {
			payButton.setVisibility(View.VISIBLE);
			disabledPayButton.setVisibility(View.GONE);
			payButton.setEnabled(true);
		}
		return flag;
	}

	private void initTitleBar() {
		// Searches inside titleLayout, so findViews must already have run.
		TextView textView = (TextView) resolver.findView(titleLayout, "zalrivel_pay_title_tv");
		ImageView imageView = (ImageView) resolver.findView(titleLayout,
				"zalrivel_pay_title_back_iv");
		textView.setText(resolver.getStringId("zalrivel_pay_title"));
		imageView.setImageResource(resolver
				.getDrawableId("zalrivel_pay_header_title_back_black_btn"));

		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back icon finishes the activity itself, whereas back press relies on
				// super.onBackPressed before cancelPay reports the cancel.
				finish();
				cancelPay();
			}
		});

	}

	/**
	 * Builds a fresh PayResult with only payState set and does not finish the activity itself; the
	 * back press and the title back icon finish it before calling here.
	 */
	final void cancelPay() {
		Logger.debug("zhangsan", "PayListActivity:取消支付>>>");
		PayResult result = new PayResult();
		result.payState = 10003;
		PayHandler.getInstance().dispatchResult(result);
	}

	/**
	 * Only the first bag way is shown in the wallet row; the whole list goes to the dialog for
	 * switching.
	 */
	private void populateBagWays() {
		if (bagWays == null || bagWays.size() == 0) {
			bagLayout.setVisibility(View.GONE);
		} else {
			bagCheckView.setTag(bagWays.get(0));
			// Added before updateSelectedPayWay so that its selectCheckView(bagCheckView) call
			// finds the view and checks it.
			checkViews.add(bagCheckView);
			updateSelectedPayWay(bagWays.get(0));
			// Runs after updateSelectedPayWay, so request also holds bagWays.get(0) from the
			// start.
			applyPayWay(bagWays.get(0));
			payWayDialog.setPayWays(bagWays);
		}
	}

	/**
	 * Also called from the dialog callback, which then applies the way to request as well. It
	 * updates the display only; unlike applyPayWay, it leaves request unchanged.
	 */
	final void updateSelectedPayWay(PayWay payWay) {
		selectedPayWay = payWay;

		bagNameText.setText(payWay.name);
		messageText.setText(payWay.name);

		// A favorableAmount of zero or less shows an empty string rather than 0.
		favorableText.setText(payWay.favorableAmount > 0 ? String.valueOf(payWay.favorableAmount) : "");

		// maxFavorableAmount is order-wide, so this block gives the same result whichever payWay
		// is passed.
		if (TextUtils.isEmpty(maxFavorableAmount)
				|| Double.parseDouble(maxFavorableAmount) <= 0) {
			maxFavorableLayout.setVisibility(View.GONE);
		} else {
			maxFavorableLayout.setVisibility(View.VISIBLE);
			maxFavorableText.setText(getResources().getString(
					resolver.getStringId("zalrivel_pay_max_favorable_amount_text"),
					maxFavorableAmount));
		}
		// Checks the wallet icon regardless of which way was passed.
		selectCheckView(bagCheckView);
		// payAmount is used as-is and is not passed through amountFormat as priceText is.
		payButton.setText("确认支付 " + payWay.payAmount + "元");
		// Closes the dialog when the selection came from it; the null check covers calls made
		// before initUi creates the dialog.
		if (null != payWayDialog && payWayDialog.isShowing())
			payWayDialog.dismiss();

	}

	/**
	 * Builds one row per other way and passes isLast true only for the final one, so only that
	 * row's divider spans the full width. After each row is added, it scans the first row's
	 * children and checks that row's icon if its way is available. If the first other way is
	 * available, its icon therefore replaces the wallet check set by populateBagWays. Only the
	 * icons change; selectedPayWay and request keep the bag way.
	 */
	private void populateOtherWays() {
		if (otherWays == null || otherWays.size() == 0) {
			return;
		}
		for (int i = 0; otherWays != null && i < otherWays.size(); i++) {
			if (i != otherWays.size() - 1) {
				otherWayContent.addView(createPayWayView(otherWays.get(i),
						false));
			} else {
				otherWayContent.addView(createPayWayView(otherWays.get(i),
						true));
			}
			if (otherWayContent.getChildCount() > 0) {
				RelativeLayout rlParent = (RelativeLayout) otherWayContent
						.getChildAt(0);
				for (int j = 0; j < rlParent.getChildCount(); j++) {
					if (rlParent.getChildAt(j) instanceof ImageView
							&& rlParent.getChildAt(j).getTag() instanceof PayWay
							&& ((PayWay) rlParent.getChildAt(j).getTag()).available) {
						selectCheckView((ImageView) rlParent.getChildAt(j));
					}
				}
			}
		}
	}

	/**
	 * Builds a 62dp row by hand. The icon (id 0x01) sits at the left, a name and description
	 * column sits between the icon and the check (id 0x02), the check icon sits at the right, and
	 * a 0.5dp divider runs along the bottom. The ids only need to be unique within the row so that
	 * the RIGHT_OF and LEFT_OF rules can refer to them.
	 */
	private View createPayWayView(PayWay payWay, boolean isLast) {
		RelativeLayout rl = new RelativeLayout(this);
		ViewGroup.LayoutParams paramsWrapper = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 62f));
		rl.setBackgroundDrawable(resolver
				.getDrawable("zalrivel_pay_item_color_white_selector"));
		rl.setLayoutParams(paramsWrapper);
		rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks the first child ImageView tagged with a PayWay. In this method only the
				// check icon gets that tag. selectedPayWay and request are left unchanged.
				if ((RelativeLayout) v instanceof RelativeLayout) {
					for (int i = 0; i < ((RelativeLayout) v).getChildCount(); i++) {

						if (((RelativeLayout) v).getChildAt(i) instanceof ImageView
								&& ((RelativeLayout) v).getChildAt(i).getTag() instanceof PayWay) {
							selectCheckView((ImageView) ((RelativeLayout) v)
									.getChildAt(i));
							return;
						}
					}
				}
			}
		});

		ImageView icon = new ImageView(this);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				DisplayUtils.dpToPx(this, 25f), DisplayUtils.dpToPx(this, 25f));
		iconParams.leftMargin = DisplayUtils.dpToPx(this, 12f);
		iconParams.rightMargin = DisplayUtils.dpToPx(this, 14f);
		// -1 is RelativeLayout.TRUE, the value addRule takes for rules that have no anchor view.
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		icon.setLayoutParams(iconParams);
		icon.setId(0x01);
		ImageLoader.getInstance().displayImage(payWay.iconUrl, icon, ImageOptions.getInstance().build(this),
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});

		ImageView check = new ImageView(this);
		RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
				DisplayUtils.dpToPx(this, 20f), DisplayUtils.dpToPx(this, 20f));
		checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		checkParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		checkParams.rightMargin = DisplayUtils.dpToPx(this, 12f);
		check.setLayoutParams(checkParams);
		check.setId(0x02);
		check.setImageDrawable(resolver.getDrawable("zalrivel_pay_uncheck"));
		check.setTag(payWay);
		check.setVisibility(View.VISIBLE);
		// Added even when the way is unavailable and this icon is hidden below, so checkViews
		// indices do not map one-to-one onto visible icons.
		checkViews.add(check);

		LinearLayout textLayout = new LinearLayout(this);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams tlParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tlParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		tlParams.addRule(RelativeLayout.RIGHT_OF, 0x01);
		tlParams.addRule(RelativeLayout.LEFT_OF, 0x02);
		textLayout.setLayoutParams(tlParams);
		TextView name = new TextView(this);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		name.setText(payWay.name);
		name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
		name.setTextColor(resolver.getColor("zalrivel_pay_black_3"));
		if(!payWay.available){
			name.setTextColor(resolver.getColor("zalrivel_pay_black_9b"));
		}
		name.setMaxLines(1);
		name.setEllipsize(TextUtils.TruncateAt.END);
		name.setLayoutParams(nameParams);

		TextView desc = new TextView(this);
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		descParams.topMargin = DisplayUtils.dpToPx(this, 9f);
		desc.setText(payWay.description);
		desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
		desc.setTextColor(resolver.getColor("zalrivel_pay_black_9"));
		desc.setMaxLines(1);
		desc.setEllipsize(TextUtils.TruncateAt.END);
		desc.setLayoutParams(descParams);
		// Starts hidden; only the per-order-limit case below makes the description visible, and it
		// replaces the text.
		desc.setVisibility(View.GONE);

		textLayout.addView(name);
		textLayout.addView(desc);

		View line = new View(this);
		line.setBackgroundColor(resolver.getColor("zalrivel_pay_line_color"));
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 0.5f));
		// Rows other than the last inset the divider 12dp on each side; the last one runs edge to
		// edge.
		if (!isLast) {
			lineParams.leftMargin = DisplayUtils.dpToPx(this, 12f);
			lineParams.rightMargin = DisplayUtils.dpToPx(this, 12f);
		}
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		line.setLayoutParams(lineParams);

		// 不可用的支付方式置灰，金额超出单笔限额时显示提示
		if (!payWay.available) {
			// Removing the listener and disabling the row means an unavailable way can't be
			// checked by tapping.
			rl.setOnClickListener(null);
			rl.setEnabled(false);
			check.setVisibility(View.GONE);
			name.setTextColor(resolver.getColor("zalrivel_pay_black_9b"));
			// Shown only when the way is unavailable and payAmount exceeds maxAmountPerOrder, for
			// example 600 against a limit of 500. An unavailable way within its limit gets no
			// message.
			if(payWay.payAmount>payWay.maxAmountPerOrder){
				desc.setText(resolver.getString("zalrivel_pay_per_order_out_error_message"));
				desc.setVisibility(View.VISIBLE);
				desc.setTextColor(resolver.getColor("zalrivel_pay_red_ec5330"));
			}
		}

		rl.addView(icon);
		rl.addView(textLayout);
		rl.addView(check);
		rl.addView(line);

		return rl;
	}

	/**
	 * Copies the way and the order-level fields into request, turning numbers into strings with
	 * String.valueOf; for example, wayId 3 becomes "3". orderAmount takes the raw amount string,
	 * not the formatted price.
	 */
	private void applyPayWay(PayWay payWay) {
		selectedPayWay = payWay;
		request.wayId = String.valueOf(payWay.wayId);
		request.wayName = payWay.name;
		request.favorableAmount = String.valueOf(payWay.favorableAmount);
		request.orderAmount = amount;
		request.userId = userId;
		request.payAmount = String.valueOf(payWay.payAmount);
		request.payCode = payWay.payCode;

	}

	/**
	 * Matches by reference: it checks the matching icon, unchecks every other one and records the
	 * index. A view not in checkViews leaves every icon unchecked and selectedIndex unchanged.
	 */
	private void selectCheckView(ImageView check) {
		for (int i = 0; null != checkViews && i < checkViews.size(); i++) {
			if (check == checkViews.get(i)) {
				selectedIndex = i;
				checkViews.get(i).setImageDrawable(
						resolver.getDrawable("zalrivel_pay_checked"));
			} else {
				checkViews.get(i).setImageDrawable(
						resolver.getDrawable("zalrivel_pay_uncheck"));
			}
		}

	}

	// 回调监听
	private PaymentListener paymentListener = new PaymentListener() {
		@Override
		public void onPayComplete(PayResult result) {
		}
	};

}
