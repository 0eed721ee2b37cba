/*
 * Builds and shows a new dialog on each call. The code appears in a text view. The copy action
 * puts it on the system clipboard, shows a toast and closes the dialog, while the close icon only
 * dismisses it.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavivo.text.R;
import com.liang530.log.T;
import com.liang530.utils.BaseAppUtil;

/**
 * Shows a received gift code with a button that copies it to the clipboard.
 */
public class GiftApplyDialogUtil {

    public static void showApplyDialog(final String code, final Context context) {
        // Inflated without a parent because the dialog supplies the container through
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gift_apply, null, false);
        final Dialog dialog = new Dialog(context, R.style.Comm_Dlg);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.gift_code_tv)).setText(code);
        view.findViewById(R.id.copy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseAppUtil.copyToSystem(context, code);
                T.s(context, "复制成功");
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
