/*
 * Measures the row from the star count, star size, 4 dp gaps and padding, and draws each star
 * twice from one reused Path: in the empty colour in full, then in the fill colour clipped to the
 * filled share of its width. Touch input and callers both go through setStarMark, which clamps the
 * mark and, in integer mode, rounds it up first. Star size at draw and touch time comes from the
 * laid-out height.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of stars showing a mark between 0 and the star count; a fractional mark fills part of a
 * star. While editable, touching the row sets the mark (whole stars only with setIntegerMark(true)).
 * Stars are as tall as the view when its height is fixed, 16 dp otherwise.
 */
public class StarBar extends View {
    private static final int FILL_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private int mStarCount = 5;
    private float mStarMark;
    private boolean mIntegerMark;
    private boolean mCanEdit = true;
    private final int mDefaultStarSize;
    private final int mStarSpacing;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultStarSize = (int) (16 * density);
        mStarSpacing = (int) (4 * density);
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
    }

    public void setStarCount(int starCount) {
        mStarCount = starCount;
        // Width depends on the count, so the view is measured again; the current mark is not
        // re-clamped, but onDraw fills at most mStarCount stars.
        requestLayout();
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    public void setStarMark(float mark) {
        if (mIntegerMark) {
            mark = (float) Math.ceil(mark);
        }
        // -1 becomes 0 and 7 becomes 5 with five stars; in integer mode 2.1 first rounds up to 3.
        mStarMark = Math.max(0, Math.min(mark, mStarCount));
        invalidate();
    }

    private int starSize() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Height inside the padding once laid out; it is 0 before layout, which falls back to the
        // default size.
        return height > 0 ? height : mDefaultStarSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact height sets the star size; otherwise the default size is used and the
        // height is requested from it.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()
                : mDefaultStarSize;
        // Five 32 px stars with 8 px gaps and no padding want 5 * 32 + 4 * 8 = 192 px; resolveSize
        // then fits this to the parent's limit.
        int width = mStarCount * size + Math.max(0, mStarCount - 1) * mStarSpacing + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanEdit) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each star plus its gap counts as one unit: with 32 px stars and 8 px gaps, x = 100
            // gives 2.5, or 3 in integer mode.
            setStarMark(x / (starSize() + mStarSpacing));
        }
        // Returning true keeps the rest of the gesture coming to this view while editable.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = starSize();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < mStarCount; i++) {
            buildStar(left, top, size);
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStarPath, mPaint);
            // Share of star i to fill: a mark of 3.4 fills stars 0 to 2, 40% of star 3 and none of
            // star 4.
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            if (fill > 0) {
                // Save and restore limit the clip to this one star.
                int save = canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                mPaint.setColor(FILL_COLOR);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restoreToCount(save);
            }
            left += size + mStarSpacing;
        }
    }

    private void buildStar(float left, float top, int size) {
        mStarPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten points alternate between the outer radius and an inner one at 40% of it, 36° apart,
        // starting straight up from the centre.
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
