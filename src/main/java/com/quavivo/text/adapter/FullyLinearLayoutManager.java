/*
 * Measures every adapter item in onMeasure and sizes the list to the sum of their sizes along the
 * scroll axis and the largest size across it, plus padding. measureItem takes a view for each
 * position from the recycler, measures it against the parent's spec, adds its margins and hands
 * the view back to the recycler. An EXACTLY spec in either direction overrides the computed size
 * for that direction.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 放在滚动布局里的列表用：测量时把所有条目量出来，列表高度（横向时为宽度）等于全部条目之和，
 * 由外层滚动布局负责滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Each measure pass binds and measures every item, so its cost grows with the item count.
        for (int i = 0; i < state.getItemCount(); i++) {
            // Height is passed as UNSPECIFIED so each item reports its full natural height; the
            // width spec is passed through unchanged.
            int[] size = measureItem(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // A position the recycler cannot supply is skipped instead of failing the whole
            // measure.
            if (size == null) {
                continue;
            }
            if (getOrientation() == HORIZONTAL) {
                width += size[0];
                height = Math.max(height, size[1]);
            } else {
                height += size[1];
                width = Math.max(width, size[0]);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // An EXACTLY spec keeps its given size; AT_MOST and UNSPECIFIED take the computed total,
        // which may exceed an AT_MOST limit.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    private int[] measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        View view;
        try {
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Subtracts padding from the available size and lets the item's own width and height
        // params decide its spec, as ViewGroup does for its children.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
        view.measure(childWidthSpec, childHeightSpec);
        int[] size = new int[]{view.getMeasuredWidth() + p.leftMargin + p.rightMargin,
                view.getMeasuredHeight() + p.topMargin + p.bottomMargin};
        // Hands the view back so the real layout pass can reuse it.
        recycler.recycleView(view);
        return size;
    }
}
