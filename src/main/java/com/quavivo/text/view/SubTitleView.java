/*
 * Custom header bar that inflates a layout with a title text and a "see more" text. Both starting
 * strings are read from XML attributes in the constructor and written into the text views once
 * inflation finishes. Callers can later replace either text, hide the see-more text, or attach a
 * click listener to it.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavivo.text.R;

public class SubTitleView extends FrameLayout {
    private TextView mSubTitleTv;
    private TextView mSeeMoreTv;

    private String mTitle;
    private String mMoreText;

    public SubTitleView(@NonNull Context context) {
        this(context, null);
    }

    public SubTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and then added explicitly; the findViewById calls below
        // search this view's children, so they find the two text views only after addView.
        View root = inflater.inflate(R.layout.view_sub_title_bar, this, false);
        addView(root);
        mSubTitleTv = (TextView) findViewById(R.id.sub_title_tv);
        mSeeMoreTv = (TextView) findViewById(R.id.see_more_tv);

        // Attributes are read by position in the SubTitleView styleable array: index 1 becomes the
        // title and index 0 the see-more text. The TypedArray is recycled right after and must not
        // be read again.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubTitleView);
        mTitle = typedArray.getString(1);
        mMoreText = typedArray.getString(0);
        typedArray.recycle();
    }

    /**
     * 设置标题内容
     */
    public void setTitle(String title) {
        mSubTitleTv.setText(title);
    }

    /**
     * 设置标题内容
     */
    public void setTitle(@StringRes int stringId) {
        mSubTitleTv.setText(stringId);
    }

    public void setLoadMoreText(String text) {
        mSeeMoreTv.setText(text);
    }

    public void setLoadMoreText(@StringRes int rid) {
        mSeeMoreTv.setText(rid);
    }

    public void setGetMore(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden text takes no space in the bar.
        mSeeMoreTv.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructor's strings are applied only here, and only when non-empty, so a view
        // built in code with no attributes keeps the layout's own texts.
        if (!TextUtils.isEmpty(mTitle)) {
            mSubTitleTv.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mMoreText)) {
            mSeeMoreTv.setText(mMoreText);
        }
    }

    /**
     * 更多点击事件监听
     */
    public void setOnSeeMoreClickListener(OnClickListener listener) {
        mSeeMoreTv.setOnClickListener(listener);
    }
}
