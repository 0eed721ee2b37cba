/*
 * Draws the accounts' names as rows stacked around the vertical centre, with the selected index at
 * the centre shifted by the current drag offset. Moves add to mScrollOffset, and each half row
 * crossed turns into a one-step selection change with the offset moved back by a row; at either
 * end of the list the offset just grows. Release or cancel snaps the offset to zero and reports
 * the index to the listener, even after a tap with no movement.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavivo.text.bean.SmallAccountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel that lists small accounts by name. Dragging up or down moves the selection; on release it
 * settles on the nearest row and reports that row's position. setData selects the first row
 * without reporting it.
 */
public class PickerView extends View {
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFAAAAAA;

    private List<SmallAccountBean> mData = new ArrayList<>();
    private onSelectListener mSelectListener;
    /**
     * Index of the centred row, kept between 0 and mData.size() - 1 by the drag loops; stays 0 on
     * an empty list.
     */
    private int mSelected;
    /**
     * Drag distance in pixels not yet turned into a row change; positive when dragged down.
     */
    private float mScrollOffset;
    private float mLastY;
    private final float mRowHeight;
    private final float mTextSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface onSelectListener {
        void onSelect(int position);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Rows are 40 dp apart and text is 16 sp at full scale.
        mRowHeight = 40 * density;
        mTextSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<SmallAccountBean> data) {
        mData = data;
        mSelected = 0;
        mScrollOffset = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Whole rows dragged past the centre change the selection, within the list.
                while (mScrollOffset > mRowHeight / 2 && mSelected > 0) {
                    mSelected--;
                    mScrollOffset -= mRowHeight;
                }
                while (mScrollOffset < -mRowHeight / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mScrollOffset += mRowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScrollOffset = 0;
                invalidate();
                // Nothing is reported for an empty list, since no index is valid there.
                if (mSelectListener != null && !mData.isEmpty()) {
                    mSelectListener.onSelect(mSelected);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = 0; i < mData.size(); i++) {
            float rowCenter = centerY + (i - mSelected) * mRowHeight + mScrollOffset;
            // Rows whose centre lies more than a row height outside the view are not drawn.
            if (rowCenter < -mRowHeight || rowCenter > getHeight() + mRowHeight) {
                continue;
            }
            // Rows shrink and fade with their distance from the centre.
            float scale = Math.max(0.5f, 1 - Math.abs(rowCenter - centerY) / getHeight());
            mPaint.setTextSize(mTextSize * scale);
            mPaint.setColor(i == mSelected ? SELECTED_COLOR : NORMAL_COLOR);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            String name = mData.get(i).getAccountName();
            // Shifting the baseline by half of ascent plus descent centres the glyphs on
            // rowCenter; a null name draws nothing.
            canvas.drawText(name == null ? "" : name, x, rowCenter - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }
}
