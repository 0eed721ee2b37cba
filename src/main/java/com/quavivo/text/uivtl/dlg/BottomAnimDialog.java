/*
 * Bottom-anchored confirm dialog. The constructor inflates layout_confim with the bottom_dialog
 * style, and callers set the tip text and both button texts by resource id. A tap on either button
 * is forwarded to the OnConfirmListener. The dialog never dismisses itself, so the listener
 * decides whether it closes.
 */
package com.quavivo.text.uivtl.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnConfirmListener;

public class BottomAnimDialog extends Dialog implements View.OnClickListener{

    private final Context mContext;

    /**
     * Must be set before either button can be tapped, since onClick calls it directly.
     */
    public OnConfirmListener mOnConfirmListener;


    public void setOnConfirmListener(OnConfirmListener onConfirmListener){
        mOnConfirmListener = onConfirmListener;
    }


    public BottomAnimDialog(Context context) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        initView();
    }



    TextView mContent;
    TextView mYesTv;
    TextView mNoTv;



    private void initView() {
        View view = ((LayoutInflater)mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_confim,null);
        this.setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        mContent = view.findViewById(R.id.content);
        mYesTv = view.findViewById(R.id.yes_tv);
        mNoTv = view.findViewById(R.id.no_tv);
        mYesTv.setOnClickListener(this);
        mNoTv.setOnClickListener(this);
    }

    public void setTipContent(int resoutrId){
        mContent.setText(resoutrId);
    }


    /**
     * Sets the text of yes_tv, whose tap calls onLeftBtn.
     */
    public void setLeftBtn(int resouitId){
        mYesTv.setText(resouitId);
    }
    /**
     * Sets the text of no_tv, whose tap calls onRightBtn.
     */
    public void setRightBtn(int resouitId){
        mNoTv.setText(resouitId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.yes_tv:
                mOnConfirmListener.onLeftBtn();
                break;
            case R.id.no_tv:
                mOnConfirmListener.onRightBtn();
                break;
        }
    }
}
