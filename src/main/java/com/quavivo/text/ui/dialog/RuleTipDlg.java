/*
 * Shows a full-screen rules dialog as soon as it is constructed, with an agreement toggle, a close
 * image and a confirm button. Two four-character ranges near the end of the tip text are styled as
 * coloured clickable spans. Tapping the toggle flips mIsAgress and swaps the radio image. Confirm
 * opens MyAccountRecycleActivity only while mIsAgress is true, and otherwise shows an error toast.
 */
package com.quavivo.text.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.account.MyAccountRecycleActivity;

/**
 * 规则提示弹窗
 */
public class RuleTipDlg {

    public Dialog mDialog;
    public Context mContext;
    /**
     * Starts false each time the dialog is built, so the user must tap the toggle before
     * confirming.
     */
    public boolean mIsAgress = false;

    public RuleTipDlg(Context context) {
        mContext = context;
        View dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_rule_tip, null);
        TextView tipContent = dialogview.findViewById(R.id.tipContent);
        getClickableSpan(tipContent);

        final ImageView agreeImg = dialogview.findViewById(R.id.agreeImg);
        agreeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsAgress = !mIsAgress;
                if (mIsAgress) {
                    agreeImg.setBackgroundResource(R.drawable.radio_h);
                } else {
                    agreeImg.setBackgroundResource(R.drawable.radio);
                }
            }
        });

        ImageView imageView = dialogview.findViewById(R.id.closeImg);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        Button confirmRcyBtn = dialogview.findViewById(R.id.confirmRcyBtn);
        confirmRcyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsAgress) {
                    mDialog.dismiss();
                    Intent intent = new Intent(mContext, MyAccountRecycleActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, R.string.err_agree, Toast.LENGTH_SHORT).show();
                }
            }
        });
        //Dialog参数设置
        mDialog = new Dialog(context, R.style.Comm_Dlg);  //创建Dialog并设置样式主题
        mDialog.setContentView(dialogview);
        mDialog.setCanceledOnTouchOutside(false); //外部点击取消

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Shown from the constructor, so callers have nothing else to call.
        mDialog.show();
    }

    /**
     * Offsets are counted back from the end of the text. With a 40-character string, the spans
     * cover 23 to 27 and 28 to 32, end exclusive. The text must be at least 17 characters long, or
     * setSpan throws for a negative start. The constructor ignores the returned builder because
     * the text view is updated directly.
     */
    private SpannableStringBuilder getClickableSpan(TextView tv) {
        String content = tv.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new Clickable(1), content.length() - 17, content.length() - 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#00AAEE")), content.length() - 17, content.length() - 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new Clickable(2), content.length() - 12, content.length() - 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#00AAEE")), content.length() - 12, content.length() - 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(style);
        // A highlight colour of 0 is fully transparent, so tapping a span shows no highlight.
        tv.setHighlightColor(0);
        // LinkMovementMethod is what delivers taps to the ClickableSpan objects.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return style;
    }

    /**
     * Created with 1 for the first span range and 2 for the second.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private int mType;

        public Clickable(int type) {
            this.mType = type;
        }

        @Override
        public void onClick(View v) {
            //点击暂无处理
        }
    }
}
