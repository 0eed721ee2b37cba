/*
 * Header bar that inflates its own layout into this FrameLayout when constructed and keeps
 * references to the left, title and right parts and two icons. Most getters make their element
 * VISIBLE before returning it, so a caller shows an optional part just by fetching it; the title
 * getter leaves visibility alone. The back listener goes to both the left text and the left ripple
 * view, so a tap on either of them triggers it.
 */
package com.quavivo.text.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivo.text.R;

public class HeadView extends FrameLayout {

	private Context mContext;
	private RippleView mLeftRv;
	private TextView mLeftTxtV,mTitleTxtV,mRightTxtV;
	private RippleView mRightRv;
	private ImageView mSearchImg;
	private ImageView mMsgImg;

	public HeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		findViewById(context);
	}

	public HeadView(Context context) {
		super(context);
		this.mContext = context;
		findViewById(context);
	}

	/**
	 * Every field is filled here, so this has to run (it does, from both constructors) before any
	 * getter or setter is used. The layout is inflated with attachToRoot false and then added, so
	 * the later findViewById(int) lookups search the added subtree.
	 */
	private void findViewById(Context context) {
		View headView = LayoutInflater.from(context).inflate(R.layout.head_view_layout, this, false);
		this.addView(headView);
		mLeftTxtV = (TextView) findViewById(R.id.leftTxtV);
		mLeftRv = (RippleView)findViewById(R.id.leftRV);
		// setCompoundDrawables draws a drawable using the bounds it already has, so they are set
		// to the intrinsic size first; with zero bounds the back icon would not show.
		Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		mLeftRv.setTextColor(getResources().getColor(R.color.text_color));
		mLeftRv.setCompoundDrawables(drawable, null, null, null);
		mTitleTxtV = (TextView) findViewById(R.id.titleTxtV);
		mRightRv = (RippleView)findViewById(R.id.rightRv);
		mRightTxtV = (TextView) findViewById(R.id.rightTxtV);
		mSearchImg = (ImageView) findViewById(R.id.searchImg);
		mMsgImg = (ImageView) findViewById(R.id.msgImg);
	}

	/**
	 * Only the left text changes; the left ripple view stays clickable whatever is passed.
	 */
	public void setLeftEnable(boolean enable) {
		mLeftTxtV.setEnabled(enable);
	}

	/**
	 * One listener is shared by both left views, so the back action does not depend on which of
	 * the two the layout makes visible.
	 */
	public void setBackOnClickListner(View.OnClickListener onClickListner) {
		mLeftTxtV.setOnClickListener(onClickListner);
		mLeftRv.setOnClickListener(onClickListner);
	}

	public TextView getTitleTxtV() {
		return mTitleTxtV;
	}

	/**
	 * Side effect: the left text becomes VISIBLE even if the caller only wanted to read it.
	 */
	public TextView getLeftTxtV() {
		mLeftTxtV.setVisibility(VISIBLE);
		return mLeftTxtV;
	}

	public RippleView getLeftRv() {
		mLeftRv.setVisibility(VISIBLE);
		return mLeftRv;
	}

	public TextView getRightTxtV() {
		mRightTxtV.setVisibility(VISIBLE);
		return mRightTxtV;
	}

	public RippleView getRightRv() {
		mRightRv.setVisibility(VISIBLE);
		return mRightRv;
	}

	public ImageView getSearchImg() {
		mSearchImg.setVisibility(VISIBLE);
		return mSearchImg;
	}

	public ImageView getMsgImg() {
		mMsgImg.setVisibility(VISIBLE);
		return mMsgImg;
	}


	public void setTitleOnClickListner(OnClickListener onClickListner) {
		mTitleTxtV.setOnClickListener(onClickListner);
	}

	public void setRightOnClickListner(OnClickListener onClickListner) {
		mRightTxtV.setOnClickListener(onClickListner);
	}
}
