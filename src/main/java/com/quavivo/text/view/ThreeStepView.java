/*
 * Three-step indicator that inflates three text views, keeps them in a sparse array keyed 0 to 2,
 * and marks at most one of them selected. mCurrentStep holds the zero-based current step. toNext,
 * toPrevious and setCurrentStep change it, then call focusIndicator with the one-based number,
 * which updates the selection and passes the zero-based position to the registered listener.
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

/**
 * 三步控件
 */
@SuppressWarnings("unused")
public class ThreeStepView extends FrameLayout {
    private TextView mStep01Tv;
    private TextView mStep02Tv;
    private TextView mStep03Tv;
    private SparseArrayCompat<View> mViewArray;
    /**
     * 当前步骤
     */
    private int mCurrentStep = 0;
    private final int mMaxStep = 3;
    private TwoStepView.OnStepSelectedListener mOnStepSelectedListener;

    public ThreeStepView(Context context) {
        this(context, null);
    }

    public ThreeStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_three_step_layout, this, false);

        mViewArray = new SparseArrayCompat<>();
        mStep01Tv = (TextView) root.findViewById(R.id.step_01_tv);
        mViewArray.put(0, mStep01Tv);
        mStep02Tv = (TextView) root.findViewById(R.id.step_02_tv);
        mViewArray.put(1, mStep02Tv);
        mStep03Tv = (TextView) root.findViewById(R.id.step_03_tv);
        mViewArray.put(2, mStep03Tv);
        // The first step starts selected, matching mCurrentStep of 0; no listener is notified
        // here.
        mStep01Tv.setSelected(true);

        addView(root);
    }

    /**
     * 设置各步骤的点击事件
     */
    private void initEvent() {
        // Keys were put as 0, 1, 2, so loop index i is also the key; a click passes the one-based
        // number index + 1 to focusIndicator.
        for (int i = 0; i < mViewArray.size(); i++) {
            final int index = i;
            mViewArray.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusIndicator(index + 1);
                }
            });
        }
    }

    public interface OnStepSelectedListener {

        void onStepSelected(int position);

    }

    public void toNext() {
        mCurrentStep++;
        // Clamped to the last index: at zero-based step 2, toNext stays at 2 and focusIndicator(3)
        // reselects the last step, notifying the listener again.
        if (mCurrentStep >= mMaxStep) {
            mCurrentStep = mMaxStep - 1;
        }
        focusIndicator(mCurrentStep + 1);
    }

    public void toPrevious() {
        mCurrentStep--;
        if (mCurrentStep < 0) {
            mCurrentStep = 0;
        }
        focusIndicator(mCurrentStep + 1);
    }

    /**
     * 聚焦
     */
    public void focusIndicator(int pageIndex) {
        // Converts the one-based page number to a zero-based index; a pageIndex outside 1 to 3
        // matches no view, so every step is deselected and the listener is not called.
        int selectedIndex = pageIndex - 1;
        for (int i = 0; i < mViewArray.size(); i++) {
            boolean currentIsFocus = selectedIndex == i;
            mViewArray.get(i).setSelected(currentIsFocus);
            if (mOnStepSelectedListener != null && currentIsFocus) {
                mOnStepSelectedListener.onStepSelected(i);
            }
        }
    }

    /**
     * 步骤编号，从1开始
     */
    public int getStep() {
        return mCurrentStep + 1;
    }

    /**
     * 设置步骤选中监听
     */
    public void setOnStepSelectedListener(TwoStepView.OnStepSelectedListener listener) {
        mOnStepSelectedListener = listener;
    }

    /**
     * 设置当前步骤
     *
     * @param currentStep 从1开始计数
     */
    public void setCurrentStep(int currentStep) {
        // Stores the zero-based form, so getStep returns the same one-based number that was passed
        // in.
        mCurrentStep = currentStep - 1;

        focusIndicator(currentStep);
    }
}
