/*
 * Bottom-anchored tip dialog with a state image, a title and a content text, which callers fill
 * through the setters and then show. All widgets are looked up while the dialog is being
 * constructed, so any setter works right after creation. The confirm text only dismisses the
 * dialog.
 */
package com.quavivo.text.uivtl.dlg;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnConfirmListener;

public class ResultTipDialog extends Dialog {
    public OnConfirmListener mOnConfirmListener;
    private final Context mContext;
    ImageView mStateImg;
    TextView mTitleTv;
    TextView mContentTv;
    TextView mDefineTv;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    public ResultTipDialog(@NonNull Context context) {
        // Uses the bottom_dialog style. The context is kept for initView, which runs here so that
        // every view field is set before a caller can reach a setter.
        super(context, R.style.bottom_dialog);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取LayoutInflater实例
        View view = inflater.inflate(R.layout.item_dlg_result_tip_layout, null);//指定布局
        setContentView(view);
        Window dialogWindow = getWindow();
        // Anchors the window to the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        mStateImg = (ImageView) view.findViewById(R.id.state_img);
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mContentTv = (TextView) view.findViewById(R.id.tip_tv);
        mDefineTv = (TextView) view.findViewById(R.id.confirm_tv);
        mDefineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Applies the resource as the view's background, not as its image source.
     */
    public void setStateImg(int stateImg) {
        mStateImg.setBackgroundResource(stateImg);
    }

    /**
     * Takes a string resource id, unlike setContentTv, which takes a literal string.
     */
    public void setTitleTv(int titleText) {
        mTitleTv.setText(titleText);
    }

    public void setContentTv(String contentText) {
        mContentTv.setText(contentText);
    }
}
