/*
 * Shows four step labels, of which at most one is selected, and keeps the current step as a
 * zero-based index while its public methods take and return one-based steps. toNext and toPrevious
 * move that index within 0..3 and then call focusIndicator. focusIndicator sets the selected state
 * on every label and passes the zero-based position of the selected label to the listener.
 * focusIndicator does not change the stored step, so getStep follows only setCurrentStep, toNext
 * and toPrevious.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavivo.text.R;

public class FourStepView extends FrameLayout {
    private SparseArrayCompat<View> mViewArray;
    private TextView mStep01Tv;
    private TextView mStep02Tv;
    private TextView mStep03Tv;
    private TextView mStep04Tv;
    //当前步数
    private int mCurrentStep=0;
    /**
     * Uses the listener type from TwoStepView; the step it is handed is zero-based.
     */
    private TwoStepView.OnStepSelectedListener mOnStepSelectedListener;

    public void setOnStepSelectedListener(TwoStepView.OnStepSelectedListener listener) {
        this.mOnStepSelectedListener = listener;
    }
    private final int mMaxStep=4;
    public FourStepView(Context context) {
        this(context, null);
    }

    /**
     * Takes a one-based step, e.g. 2 stores 1 and selects the second label.
     */
    public void setCurrentStep(int currentStep) {
        this.mCurrentStep = currentStep-1;
        focusIndicator(currentStep);
    }

    public FourStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }



    private void initEvent() {
        for (int i = 0; i < mViewArray.size(); i++) {
            final int index = i;
            mViewArray.get(index).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusIndicator(index + 1);
                }
            });
        }

    }

    private void initView(Context context) {
        // Inflated unattached and added at the end; the first label starts selected without any
        // listener call.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_four_step_layout, this, false);
        mViewArray = new SparseArrayCompat<>();
        mStep01Tv = (TextView) rootView.findViewById(R.id.step_01_tv);
        mViewArray.put(0, mStep01Tv);


        mStep02Tv = (TextView) rootView.findViewById(R.id.step_02_tv);
        mViewArray.put(1, mStep02Tv);
        mStep03Tv = (TextView) rootView.findViewById(R.id.step_03_tv);
        mViewArray.put(2, mStep03Tv);

        mStep04Tv = (TextView) rootView.findViewById(R.id.step_04_tv);
        mViewArray.put(3, mStep04Tv);
        mStep01Tv.setSelected(true);

        addView(rootView);
    }


    /**
     * 移动到下一项
     */
    public void toNext() {
        mCurrentStep++;
        // Clamps at the last index, so toNext on step 4 selects step 4 again and notifies the
        // listener again.
        if(mCurrentStep>=mMaxStep){
            mCurrentStep=3;
        }
        focusIndicator(mCurrentStep + 1);
    }

    /**
     * 移动到上一项
     */
    public void toPrevious() {
        mCurrentStep--;
        // Clamps at the first index, so toPrevious on step 1 reselects step 1 and still notifies
        // the listener.
        if(mCurrentStep<0){
            mCurrentStep=0;
        }
       focusIndicator(mCurrentStep + 1);
    }


    /**
     * @param index 第几个被选中，从1开始。
     */
    public void focusIndicator(int index) {
        // An index outside 1..4 matches no label, so every label is deselected and the listener is
        // not called.
        int myIndex = index - 1;
        for (int i = 0; i < mViewArray.size(); i++) {


            boolean isSelected = false;
            if (myIndex == i) {
                isSelected = true;
            } else {
                isSelected = false;
            }
            mViewArray.get(i).setSelected(isSelected);
            if (mOnStepSelectedListener != null&&isSelected)
                mOnStepSelectedListener.onStepSelected(i);
        }
    }

    /**
     * 这里是从1开始的，并不是从0开始的
     */
    public int getStep() {
        return mCurrentStep + 1;
    }


    public interface OnStepSelectedListener {
        void onStepSelected(int step);
    }
}
