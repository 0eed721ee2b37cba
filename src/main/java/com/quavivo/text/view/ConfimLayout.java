/*
 * A confirm bar that inflates layout_confim as its single child and routes clicks on its two text
 * buttons to an OnConfirmListener: yes_tv calls onLeftBtn and no_tv calls onRightBtn.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnConfirmListener;

public class ConfimLayout extends LinearLayout implements View.OnClickListener {
    TextView mContent;
    TextView mYesTv;
    TextView mNoTv;

    public OnConfirmListener mOnConfirmListener;


    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }


    public ConfimLayout(Context context) {
        super(context);
        init();
    }

    public ConfimLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View confirmView = LayoutInflater.from(getContext()).inflate(R.layout.layout_confim, this, false);
        addView(confirmView);
        mContent = (TextView) confirmView.findViewById(R.id.content);
        mYesTv = (TextView) confirmView.findViewById(R.id.yes_tv);
        mNoTv = (TextView) confirmView.findViewById(R.id.no_tv);
        mYesTv.setOnClickListener(this);
        mNoTv.setOnClickListener(this);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setTipContent(int resId) {
        mContent.setText(resId);
    }

    @Override
    public void onClick(View view) {
        // The listener is used without a null check, so it must be set before either button can be
        // clicked; any other id falls through with no action.
        int id = view.getId();
        switch (id) {
            case R.id.yes_tv:
                mOnConfirmListener.onLeftBtn();
                break;
            case R.id.no_tv:
                mOnConfirmListener.onRightBtn();
                break;
        }
    }
}
