/*
 * Shows a full-width dialog pinned to the bottom of the window. Its theme, layout, colours and
 * drawables are looked up by name through ResourceHolder.resolver, so ResourceHolder must be
 * initialized before the dialog is built. setPayWays rebuilds one row per PayWay and records each
 * row's check icon, tagged with its PayWay. updateSelectPayWay then checks the row whose tag is
 * the same object. Tapping an available row only calls the callback; the dialog neither dismisses
 * nor changes the check by itself.
 */
package com.zalrivel.pay.sdk.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrivel.pay.sdk.app.entity.bank.PayWay;
import com.zalrivel.pay.sdk.app.util.DisplayUtils;
import com.zalrivel.pay.sdk.app.util.resource.loader.ResourceHolder;
import com.zalrivel.pay.sdk.app.util.resource.loader.ResourceResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换支付方式的底部弹框：列出支付方式，点选可用的一项后回调 onSelect
 */
public class PayWayDialog2 extends Dialog {

    public interface IDialogCallback {
        void onSelect(PayWay payWay);
    }

    private final ResourceResolver resolver;
    private final LinearLayout listLayout;
    /**
     * One check icon per row, in list order, cleared together with the rows.
     */
    private final List<ImageView> checkViews = new ArrayList<ImageView>();
    private IDialogCallback callback;

    public PayWayDialog2(Context context) {
        // super must come first, so the static holder is read directly here and copied to the
        // field on the next line.
        super(context, ResourceHolder.resolver.getStyleId("zalrivel_pay_custom_dialog_theme"));
        resolver = ResourceHolder.resolver;
        View rootView = resolver.inflate(ResourceHolder.provider, "zalrivel_pay_way_dialog");
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        listLayout = (LinearLayout) resolver.findView(rootView, "zalrivel_pay_way_list_layout");
        ImageView backView = (ImageView) resolver.findView(rootView, "zalrivel_pay_way_back_iv");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Pins the window to the bottom and stretches it to full width. Only the width attribute
        // is changed.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setCallback(IDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears both the rows and the icon list first, so repeated calls do not duplicate rows. New
     * rows all start unchecked. An empty list leaves an empty layout.
     */
    public void setPayWays(List<PayWay> payWays) {
        listLayout.removeAllViews();
        checkViews.clear();
        for (int i = 0; i < payWays.size(); i++) {
            listLayout.addView(createPayWayView(payWays.get(i)));
        }
    }

    /**
     * 勾选当前选中的支付方式
     */
    public void updateSelectPayWay(PayWay selected) {
        for (ImageView check : checkViews) {
            // Matching is by reference, not equals: a PayWay re-created from the same data never
            // matches. When nothing matches, every row shows unchecked.
            if (check.getTag() == selected) {
                check.setImageDrawable(resolver.getDrawable("zalrivel_pay_checked"));
            } else {
                check.setImageDrawable(resolver.getDrawable("zalrivel_pay_uncheck"));
            }
        }
    }

    /**
     * Builds a 52 dp row in code: the name on the left, a 20 dp check icon on the right and a 0.5
     * dp divider along the bottom. An unavailable way gets grey text, a disabled row without a
     * click listener and a hidden icon.
     */
    private View createPayWayView(final PayWay payWay) {
        Context context = getContext();
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(context, 52f)));
        rl.setBackgroundDrawable(resolver.getDrawable("zalrivel_pay_item_color_white_selector"));

        TextView name = new TextView(context);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 equals RelativeLayout.TRUE, which switches the rule on.
        nameParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        nameParams.leftMargin = DisplayUtils.dpToPx(context, 12f);
        name.setLayoutParams(nameParams);
        name.setText(payWay.name);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        name.setMaxLines(1);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setTextColor(resolver.getColor(payWay.available ? "zalrivel_pay_black_3"
                : "zalrivel_pay_black_9b"));

        ImageView check = new ImageView(context);
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 20f), DisplayUtils.dpToPx(context, 20f));
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        checkParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        checkParams.rightMargin = DisplayUtils.dpToPx(context, 12f);
        check.setLayoutParams(checkParams);
        check.setImageDrawable(resolver.getDrawable("zalrivel_pay_uncheck"));
        // The tag links the icon back to its PayWay. Icons of unavailable rows are also listed,
        // though hidden.
        check.setTag(payWay);
        checkViews.add(check);

        View line = new View(context);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 0.5f));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(resolver.getColor("zalrivel_pay_line_color"));

        rl.addView(name);
        rl.addView(check);
        rl.addView(line);

        if (payWay.available) {
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a callback set after setPayWays still
                    // applies.
                    if (callback != null) {
                        callback.onSelect(payWay);
                    }
                }
            });
        } else {
            rl.setEnabled(false);
            check.setVisibility(View.GONE);
        }
        return rl;
    }
}
