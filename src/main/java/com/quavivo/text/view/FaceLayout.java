/*
 * Lays out its children in one row, each overlapping the previous by a width read from its styled
 * attributes, and can cut the row short with an end view. The constructor reads the overlap and
 * forces horizontal orientation. setEndView appends the end view as the last child. onLayout
 * replaces the LinearLayout placement and does nothing unless the orientation is still horizontal.
 * Sizes come from LinearLayout's own measuring, which ignores the overlap.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quavivo.text.R;

public class FaceLayout extends LinearLayout {
    private View mEndView;
    private int mOverWidth;

    public FaceLayout(Context context) {
        this(context, null);
    }

    public FaceLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FaceLayout);
        // Index 0 is the first attribute of the FaceLayout styleable; when it is not set, the
        // overlap is 0 and children sit edge to edge.
        mOverWidth = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();

        setOrientation(HORIZONTAL);
    }

    public void setEndView(View endView) {
        // A null argument is ignored; calling again adds another view and repoints mEndView, and
        // the earlier end view stays a child.
        if (endView == null) return;
        mEndView = endView;
        addView(mEndView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getOrientation() == HORIZONTAL) {
            layoutHorizontal(l, t, r, b);
        }
    }

    // Lays children out in a row, each overlapping the previous one by mOverWidth;
    // once the remaining width can no longer fit a child, the end view is placed instead.
    void layoutHorizontal(int l, int t, int r, int b) {
        final int width = r - l;
        int contentWidth = width - getPaddingLeft() - getPaddingRight();

        int childTop = getPaddingTop();
        int childLeft = getPaddingLeft();
        // Starts equal to contentWidth; after each child it becomes the space right of that
        // child's edge, measured before the overlap is subtracted.
        int availabilityWidth = contentWidth + getPaddingLeft() - childLeft;

        final int childCount = getChildCount();
        int eh = 0;
        int ew = 0;
        if (mEndView != null) {
            ew = mEndView.getMeasuredWidth();
            eh = mEndView.getMeasuredHeight();
        }

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                if (mEndView != null) {
                    // Example: content width 300, no padding, children 100 wide, overlap 20, end
                    // view 50 wide. The first two children fit (200 > 50, 100 > 50) at 0–100 and
                    // 80–180. For the third, 120−100=20 ≤ 50, so the end view goes at
                    // 160+20=180–230. Later children are not laid out again.
                    if ((availabilityWidth - childWidth) <= ew) {
                        mEndView.layout(childLeft + mOverWidth, childTop, childLeft + mOverWidth + ew, childTop + eh);
                        return;
                    }
                }
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                childLeft += childWidth;
                availabilityWidth = contentWidth + getPaddingLeft() - childLeft;
                // The overlap is applied after the remaining width is computed, so the next child
                // starts mOverWidth pixels inside this one.
                childLeft -= mOverWidth;
            }
        }
    }
}
