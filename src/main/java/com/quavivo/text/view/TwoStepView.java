/*
 * Two-step indicator built like the three-step one: two text views in a sparse array keyed 0 and
 * 1, with at most one selected. mCurrentStep is zero-based. toNext, toPrevious and setCurrentStep
 * update it, then call focusIndicator with the one-based number, which selects the matching view
 * and reports its zero-based position to the listener.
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
 * 两步控件
 */
@SuppressWarnings("unused")
public class TwoStepView extends FrameLayout {
    private TextView mStep01Tv;
    private TextView mStep02Tv;
    private SparseArrayCompat<View> mViewArray;
    /**
     * 当前步骤
     */
    private int mCurrentStep = 0;
    private final int mMaxStep = 2;
    private OnStepSelectedListener mOnStepSelectedListener;

    public TwoStepView(Context context) {
        this(context, null);
    }

    public TwoStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_two_step_layout, this, false);

        mViewArray = new SparseArrayCompat<>();
        mStep01Tv = (TextView) root.findViewById(R.id.step_01_tv);
        mViewArray.put(0, mStep01Tv);
        mStep02Tv = (TextView) root.findViewById(R.id.step_02_tv);
        mViewArray.put(1, mStep02Tv);
        // Step one starts selected to match mCurrentStep of 0, with no listener call.
        mStep01Tv.setSelected(true);

        addView(root);
    }

    /**
     * 设置各步骤的点击事件
     */
    private void initEvent() {
        // Loop index equals the key put in initView; each click sends the one-based number index +
        // 1 to focusIndicator.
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

    public void setOnStepSelectedListener(OnStepSelectedListener listener) {
        mOnStepSelectedListener = listener;
    }

    public void toNext() {
        mCurrentStep++;
        // With only two steps, toNext from index 1 stays at 1 and focusIndicator(2) selects the
        // second step again, firing the listener once more.
        if (mCurrentStep >= mMaxStep) {
            mCurrentStep = mMaxStep - 1;
        }
        focusIndicator(mCurrentStep + 1);
    }

    public void toPrevious() {
        mCurrentStep--;
        // From index 0, toPrevious stays at 0 and the first step is reselected, with the listener
        // notified.
        if (mCurrentStep < 0) {
            mCurrentStep = 0;
        }
        focusIndicator(mCurrentStep + 1);
    }

    /**
     * 聚焦
     */
    public void focusIndicator(int pageIndex) {
        // A pageIndex of 1 selects key 0 and 2 selects key 1; any other value deselects both and
        // notifies nobody.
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
     * 设置当前步骤
     *
     * @param currentStep 从1开始计数
     */
    public void setCurrentStep(int currentStep) {
        // Kept zero-based internally; getStep adds 1 back.
        mCurrentStep = currentStep - 1;

        focusIndicator(currentStep);
    }
}
