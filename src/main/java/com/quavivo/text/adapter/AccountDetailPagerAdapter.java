/*
 * Pages through a list of prepared views in a ViewPager. Tapping any page opens the full-screen
 * picture viewer on the matching image URL. updateViews swaps the pages and refreshes the pager,
 * and setImageList supplies the URLs the viewer receives. The nested transformer shrinks, fades
 * and slides neighbouring pages so they peek beside the current one.
 */
package com.quavivo.text.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quavivo.text.ui.activity.ShowPicVPActivity;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailPagerAdapter extends PagerAdapter {

    /**
     * The page views are owned by the caller. Each view is added to and removed from the container
     * by position, so a view must sit at the same index as its image in mImageList.
     */
    private List<View> mList;
    // 图片资源
    private List<String> mImageList;

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The page view itself is the key object returned below, which is why isViewFromObject
        // compares by identity.
        container.addView(mList.get(position));
        mList.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires that setImageList was given an ArrayList. The index passed is
                // the page position, so the image list must line up with the view list.
                ShowPicVPActivity.start(container.getContext(), (ArrayList<String>) mImageList, position, false);

            }
        });
        return mList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is found again by position, so the list must not be replaced while the old
        // pages are still attached.
        container.removeView(mList.get(position));
    }

    /**
     * notifyDataSetChanged makes the pager ask getCount again and rebuild its pages from the new
     * list.
     */
    public void updateViews(List<View> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setImageList(List<String> imageList) {
        mImageList =  imageList;
    }


    /**
     * Gallery效果
     */
    public static class GalleryTransformer
            implements ViewPager.PageTransformer {

        private boolean scale = true;
        private boolean alpha = true;
        // 最大的缩放比例
        public static final float MAX_SCALE = 1.0f;
        // 最小的缩放比例
        public static final float MIN_SCALE = 0.9f;
        // 最大的透明度
        public static final float MAX_ALPHA = 1.0f;
        // 最小的透明度
        public static final float MIN_ALPHA = 0.7f;

        @Override
        public void transformPage(View page, float position) {

            // Only pages to the right of the current one (position > 0) are scaled and faded. At
            // position 0.5 the scale is 0.9 + 0.1 × 0.5 = 0.95 and the alpha is 0.7 + 0.3 × 0.5 =
            // 0.85. At position 1 they bottom out at 0.9 and 0.7.
            if (position > 0) {
                float tempScale = 1 - position;
                if (scale) {
                    // MIN_SCALE-MAX_SCALE
                    float scaleValue = MIN_SCALE
                            + (MAX_SCALE - MIN_SCALE) * tempScale;
                    page.setScaleX(scaleValue);
                    page.setScaleY(scaleValue);
                }
                if (alpha) {
                    // MIN_ALPHA-MAX_ALPHA 递减
                    float alphaValue = MIN_ALPHA
                            + (MAX_ALPHA - MIN_ALPHA) * tempScale;
                    page.setAlpha(alphaValue);
                }
            }

            if (position > 0) {
                // Right-hand pages are pulled back left by 92% of their own offset. At position 1
                // and width 1000, translationX is −920, leaving a slice of the page visible beside
                // the current one.
                page.setTranslationX(-page.getWidth() * 0.92f * position);
            }

            if (position < 0) {
                // The width is an int, so width / 5 is integer division. With width 1080 and
                // position −0.5, translationX is −216 × 0.5 = −108.
                page.setTranslationX(-page.getWidth() / 5 * Math.abs(position));
            }

            // The page in focus is re-centred. Its scale and alpha are not touched on this path.
            if (position == 0) {
                page.setTranslationX(0);
            }
        }

        public void setType(boolean alpha, boolean scale) {
            this.alpha = alpha;
            this.scale = scale;
        }

    }
}
