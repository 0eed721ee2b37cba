package com.quavivo.text.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height follows its width by the picture ratio (width / height) it is given,
 * so a picture inside keeps its shape. Until a usable ratio is set it measures as a plain
 * RelativeLayout.
 */
public class RatioLayout extends RelativeLayout {
    private float mPicRatio;

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPicRatio(float picRatio) {
        mPicRatio = picRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A 0/0 or x/0 ratio (NaN or infinite) is no ratio.
        if (mPicRatio > 0 && !Float.isInfinite(mPicRatio) && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / mPicRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
