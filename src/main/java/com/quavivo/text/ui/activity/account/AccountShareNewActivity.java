/*
 * Shows a five-page gallery of account cards in a ViewPager, where later pages are shrunk, faded
 * and slid under the current one, plus a bottom popup opened by a test button. Touches on the
 * wrapping ReactiveRelativeLayout are forwarded to the pager through dispatchEvent, so a swipe
 * anywhere in the wrapper moves the gallery. The adapter reuses five item views inflated once in
 * initUI, and GalleryTransformer computes each page's look from its position. While the popup is
 * shown the window is dimmed to alpha 0.7, and the dismiss listener restores it to 1.
 */
package com.quavivo.text.ui.activity.account;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.view.ReactiveRelativeLayout;

import java.util.ArrayList;

public class AccountShareNewActivity extends BaseAct{

    private ViewPager mAccountBannerPager;
    /**
     * The five item views are inflated once; the adapter adds and removes these same instances by
     * index 0 to 4.
     */
    private ArrayList<View> mViewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_official_list;
    }

    @Override
    protected String getPage() {
        return null;
    }

    private void initUI() {
        ReactiveRelativeLayout touchDispatcherRrl = (ReactiveRelativeLayout) findViewById(R.id.wrapper_touch_rrl);
        // The handlers use mAccountBannerPager, which is assigned further down; no touch can
        // arrive before onCreate returns.
        touchDispatcherRrl.setOnTouchEventListener(new ReactiveRelativeLayout.OnTouchEventListener() {
            @Override
            public void onDown(MotionEvent event) {
                dispatchEvent(event);
            }

            @Override
            public void onUp(MotionEvent event) {
                dispatchEvent(event);
            }

            @Override
            public void onMove(MotionEvent event) {
                dispatchEvent(event);
            }

            @Override
            public void onCancel(MotionEvent event) {
                dispatchEvent(event);
            }
        });

        mViewList = new ArrayList<>();
        // The loop count must match the adapter's getCount of 5, or mViewList.get(position) would
        // go out of range.
        for (int i=0;i<5;i++){
            View view = LayoutInflater.from(this).inflate(R.layout.official_important_account_item,null,false);
            mViewList.add(view);
        }

        mAccountBannerPager = (ViewPager) findViewById(R.id.account_banner_pager);
        mAccountBannerPager.setAdapter(new OfficialPagerAdapter());
        // Passing true draws pages in reverse order, so pages with higher positions are drawn
        // first and end up beneath the current page.
        mAccountBannerPager.setPageTransformer(true, new GalleryTransformer());
        // Keeps up to three pages on each side attached, so the stacked pages behind the current
        // one stay drawn.
        mAccountBannerPager.setOffscreenPageLimit(3);
        mAccountBannerPager.setFocusable(false);

        // 弹窗选择框
        final PopupWindow popupWindow = new PopupWindow(AccountShareNewActivity.this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_account_selection_window, null, false);
        FrameLayout container = (FrameLayout) view.findViewById(R.id.content_fl);
        View child = LayoutInflater.from(this).inflate(R.layout.fragment_pop_selection_auv_platform, null, false);
        container.addView(child);

        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Setting a background lets outside touches dismiss the popup. Focusable lets it take the
        // back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        findViewById(R.id.test_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mAccountBannerPager.getCurrentItem();
                // The window is dimmed while the popup is open; the dismiss listener below undoes
                // this.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
            }
        });
    }


    class GalleryTransformer implements ViewPager.PageTransformer
    {

        public static final float MAX_ALPHA = 1.0f; // 当前一页的透明度
        public static final float MIN_ALPHA = 0.7f; // 下一张（2，3，4，5）..这几页的透明度
        public static final float MAX_SCALE = 1.0f; // 当前一页的缩放大小
        public static final float MIN_SCALE = 0.9f;// 下一张（2，3，4，5）..这几页的缩放大小
        private boolean alpha = true;
        private boolean scale = true;

        /**
         * position的取值范围是：
         * 当前一页：position=0
         * 下一张（2，3，4，5）...这几页：position∈(0,1]
         * 前一页：position=-1
         * 前一张（4，3，2，1）...这几页：position∈[-1,0)
         * 以下全屏显示时的数据整理
         * 滑动一个完整页面，下一张：position∈(0,1]，前一张：position∈[-1,0)
         * 滑动两个完整页面，下一张：position∈(1,2]，前一张：position∈[-2,-1)
         * 滑动三个完整页面，下一张：position∈(2,3]，前一张：position∈[-3,-2)
         * 所以相应的公式是：
         * 从0往正方向滑动为下一张，position的取值范围以此是(0,1],(1,2],(2,3],...,(n-1,n]
         * 从0往负方向滑动为前一张，position的取值范围以此是[-1,0),[-2,-1),[-3,-2),...,[-n,-(n-1))
         */
        @Override
        public void transformPage(View page, float position)
        {
            // For example, position 0.5 gives tempScale 0.5, scale 0.9 + 0.5 × 0.1 = 0.95 and
            // alpha 0.7 + 0.5 × 0.3 = 0.85. Position 1 gives 0.9 and 0.7. Nothing clamps the
            // result, so position 2 gives scale 0.8 and alpha 0.4.
            if (position > 0)//做缩放和透明度渐变
            {
                float tempScale = 1 - position;
                if (scale) {
                    float scaleValue = MIN_SCALE + tempScale * (MAX_SCALE - MIN_SCALE);
                    page.setScaleX(scaleValue);
                    page.setScaleY(scaleValue);
                }
                if (alpha) {
                    float alphaValue = MIN_ALPHA + tempScale * (MAX_ALPHA - MIN_ALPHA);
                    page.setAlpha(alphaValue);
                }
            }
            // On a 1000 px wide page at position 1, the shift is −920 px, so the page's left edge
            // sits 80 px in from the current page's left edge and peeks out beneath it.
            if (position > 0)
            {
                // position∈(0,1]，0.92*position∈(0,0.92]，让后面的页面向左叠到当前页下方
                page.setTranslationX(-page.getWidth() * 0.92f * position);
            }

            // Pages to the left drop any earlier shift and scroll away normally. Their scale and
            // alpha are left as they were last set.
            if (position < 0)//重回初始位置
            {
                page.setTranslationX(0);
            }
        }

        public void setType(boolean alpha, boolean scale)
        {
            this.alpha = alpha;
            this.scale = scale;
        }
    }

    class OfficialPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the item views themselves, so the view and its key are compared by
            // identity.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The adapter always returns the cached instance for a position. destroyItem must
            // therefore remove it before it is added again, or addView would reject a view that
            // already has a parent.
            container.addView(mViewList.get(position));

            final TextView content = (TextView) mViewList.get(position).findViewById(R.id.account_desc_tv);
            content.setText("content "+position);

            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }
    }

    /**
     * Compares the measured width of the whole text as one line with the inner width times the
     * current line count. For example, an inner width of 300 with 2 lines and a text width of 650
     * returns true. Before layout the line count can be 0, and then any non-empty text counts as
     * overflowed.
     */
    public boolean isOverFlowed(TextView textView){
        int viewWidth = textView.getWidth()-textView.getPaddingLeft()-textView.getPaddingRight();
        Paint paint = textView.getPaint();
        float textLen=paint.measureText(textView.getText().toString());

        int viewHeight=textView.getHeight()-textView.getPaddingTop()-textView.getPaddingBottom();
        Rect bounds = new Rect();
        paint.getTextBounds(textView.getText().toString(),0,textView.getText().toString().length(),bounds );
        int line=textView.getLineCount();

        if(textLen > viewWidth*line)
            return true;
        else
            return false;
    }

    /**
     * Feeds the wrapper's events straight to the pager. An IllegalArgumentException from the
     * pager's touch handling is logged and the event is dropped, instead of crashing the activity.
     */
    private synchronized void dispatchEvent(MotionEvent event) {
        try {
            mAccountBannerPager.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
