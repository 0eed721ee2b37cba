/*
 * Lays out child views left to right and wraps them onto a new row when the next child would pass
 * the available width, with paddingx between children and paddingy between rows. onMeasure and
 * onLayout run the same row-walking arithmetic, so the measured height matches where children are
 * placed, and both skip GONE children. Children are either TextViews built from strings or
 * inflated layouts that hold a TextView. removeTextAt rebuilds the whole set from the comma-joined
 * text of the current children. Clicks inside inflated items reach one OnItemClickListener with
 * the position the item had when it was added.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.util.NullUtil;
import com.liang530.utils.BaseAppUtil;

public class FlowLinearLayout extends LinearLayout {

    /**
     * Read each time addTextContent builds a tag, with 0 meaning the default gray rounded
     * drawable, so changing it affects only tags added afterwards.
     */
    private int mBackground ;//设置每一项彩标签的背景drawable资源

    public FlowLinearLayout(Context context) {
        this(context, null);
    }

    public FlowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mCountX = 0;
        int mCountY = 0;
        int mRow = 0;
        int count =  getChildCount();

        for (int i = 0; i < count; i++) {
            View childView = this.getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            // Measuring with 0 specs means unspecified size, so each child takes its own content
            // size whatever the parent width is.
            childView.measure(0, 0);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            mCountX += childWidth;

            if (i != 0) {
                mCountX += paddingx;
            }
            // The bottom edge is (row + 1) times the current child's height plus paddingy for each
            // row above, so every row is treated as this child's height.
            mCountY = childHeight * mRow + childHeight;

            // Example with width 300, paddingx 10, paddingy 10 and 120x34 children: the second
            // child ends at 250, the third would end at 380, so it starts row 1 with right edge
            // 120 and bottom 34*2+10 = 78.
            if (mCountX > width) {
                // 换行
                mCountX = childWidth;
                mRow++;
                mCountY = childHeight * mRow + childHeight;
                mCountY += paddingy * mRow;
            } else if (mRow > 0) {
                mCountY = childHeight * mRow + childHeight;
                mCountY += paddingy * mRow;
            }
        }
        // Height is the bottom edge of the last visible child, or 0 when none is visible; the
        // width comes from the spec whatever its mode.
        setMeasuredDimension(width , mCountY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int mCountX = 0;
        int mRow = 0;
        int count = getChildCount();
        int width = r-l;

        for (int i = 0; i < count; i++) {
            View childView = this.getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            mCountX += childWidth;
            if (i != 0) {
                mCountX += paddingx;
            }
            int mCountY = childHeight * mRow + childHeight;

            if (mCountX > width) {
                // 换行
                mCountX = childWidth;
                mRow++;
                mCountY = childHeight * mRow + childHeight;
                mCountY += paddingy * mRow;
            } else if (mRow > 0) {
                mCountY = childHeight * mRow + childHeight;
                mCountY += paddingy * mRow;
            }

            // mCountX and mCountY are the child's right and bottom edges, so subtracting its size
            // gives left and top; in the example the third child goes to (0, 44, 120, 78).
            childView.layout(mCountX - childWidth, mCountY - childHeight, mCountX, mCountY);
        }
    }


    /**
     * Vertical gap in pixels, added once for each row above the current one; the setter requests
     * no new layout, so a change shows on the next measure pass.
     */
    private int paddingy = 10;//上下margin

    public int getPY() {
        return paddingy;
    }

    public void setPY(int py) {
        paddingy = py;
    }

    /**
     * Horizontal gap in pixels, added before every child except index 0; a child that starts a new
     * row gets no leading gap.
     */
    private int paddingx = 10;//左右margin

    public int getPX() {
        return paddingx;
    }

    public void setPX(int px) {
        paddingx = px;
    }


    /**
     * 添加文字显示内容
     */
    public void addTextContent(String... strings) {
        for (int i = 0; i < strings.length; i++) {
            final TextView textView = new TextView(getContext());
            // A 24dp horizontal padding and a fixed 34dp height give every text tag the same row
            // height, which the row arithmetic in onMeasure uses.
            textView.setPadding(BaseAppUtil.dip2px(getContext(),24), 0, BaseAppUtil.dip2px(getContext(),24), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setText(strings[i]);
            textView.setHeight(BaseAppUtil.dip2px(getContext(),34));
            textView.setBackgroundResource(mBackground == 0 ? R.drawable.shape_oval_corner_17dp_color_gray_e0:mBackground);
            addView(textView);
        }
    }

    /**
     * 设置默认的背景drawable资源
     */
    public void setDefaultBackgroundResource(@DrawableRes int resId){
        this.mBackground = resId;
    }

    /**
     * 添加布局显示内容
     *
     * @param layout          布局文件
     * @param textviewId      显示名称
     * @param mNsme           显示名称集合
     */
    public void addLayoutContent(@LayoutRes int layout, @IdRes int textviewId, @NonNull String... mNsme) {
        addLayoutContent(layout, textviewId, 0, mNsme);
    }


    /**
     * 添加布局显示内容
     *
     * @param layout          布局文件
     * @param textviewId      显示名称资源ID
     * @param deleteId        点击控件资源ID
     * @param mNsme           名称字符串
     */
    public void addLayoutContent(@LayoutRes int layout, @IdRes int textviewId, @IdRes int deleteId, @NonNull String... mNsme) {

        //NullUtil告知调用者一个null引用是不可接受的
        NullUtil.checkNotNull(mNsme,"avoid passing a null array.");

        for (int i = 0; i < mNsme.length; i++) {
            // Inflated with this view as parent for layout params but not attached, then added
            // explicitly below; textviewId must resolve to a TextView inside the layout.
            View v = LayoutInflater.from(getContext()).inflate(layout, this, false);
            TextView textView = (TextView) v.findViewById(textviewId);

            textView.setText(mNsme[i]);
            // Captured before addView, so it equals this item's position among the children
            // present at that moment; a rebuild through removeTextAt starts from an empty view, so
            // positions begin at 0 again.
            final int item = getChildCount();
            if (deleteId != 0) {
                // The listener receives the clicked delete view, not the item root, plus the
                // captured position; mOnClickListener is read at click time, so it can be set
                // after items are added.
                v.findViewById(deleteId).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickListener != null) mOnClickListener.onItemClick(v, item);
                    }
                });
            }
            // Replaces all four paddings of the inflated root, leaving only a 4dp right gap.
            v.setPadding(0, 0, BaseAppUtil.dip2px(getContext(), 4), 0);
            addView(v);
        }
    }


    private OnItemClickListener mOnClickListener;

    public void setLayoutContentClickListener(OnItemClickListener l) {
        mOnClickListener = l;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    /**
     * 获取控件中的所有文字，并用逗号拼接成字符串
     */
    public String getFormatTextString() {
        // Joins child texts with commas, e.g. children "a" and "b" give "a,b", and no children
        // give an empty string; a child that is not a TextView throws inside the try, is logged
        // and adds no text.
        String value = "";
        for (int i = 0; i < getChildCount(); i++) {
            try {
                TextView tv = (TextView) getChildAt(i);
                String luckMtv = tv.getText().toString();
                value += luckMtv;
                if (i != getChildCount() - 1)
                    value += ",";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;

    }

    /**
     * 获取控件中指定ID的文字，并用逗号拼接成字符串
     */
    public String getFormatTextStringByViewId(@IdRes int tvId) {
        String value = "";
        for (int i = 0; i < getChildCount(); i++) {
            try {
                // Looks up tvId inside each child; a child without that id gives null, and the
                // resulting exception is caught and logged.
                TextView tv = (TextView) getChildAt(i).findViewById(tvId);
                String luckMtv = tv.getText().toString();
                value += luckMtv;
                if (i != getChildCount() - 1)
                    value += ",";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;

    }


    /**
     * 移除对应的view
     */
    public void removeTextAt(int index, @LayoutRes int layout, @IdRes int textviewId, @IdRes int deleteId) {
        // Drops entry index from the split text and re-adds the rest, e.g. "a,b,c" with index 1
        // gives {"a","c"}; with no children the split yields one empty entry, so the array is
        // empty and the view is left cleared.
        String[] split = getFormatTextStringByViewId(textviewId).split(",");
        String[] array = new String[split.length - 1];
        for (int i = 0; i < split.length; i++) {
            if (i < index)
                array[i] = split[i];
            else if (i > index)
                array[i - 1] = split[i];
        }
        // Removing everything first makes the captured positions of the rebuilt items restart from
        // 0.
        removeAllViews();
        addLayoutContent(layout, textviewId, deleteId, array);
    }

    /**
     * 移除对应的view
     */
    public void removeTextAt(int index) {
        // Same rebuild for plain text tags; the recreated tags pick up the current mBackground.
        String[] split = getFormatTextString().split(",");
        String[] array = new String[split.length - 1];
        for (int i = 0; i < split.length; i++) {
            if (i < index)
                array[i] = split[i];
            else if (i > index)
                array[i - 1] = split[i];
        }
        removeAllViews();
        addTextContent(array);
    }
}
