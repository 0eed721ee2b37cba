/*
 * Feeds a home-banner ViewPager that loops by reporting a fixed 200 pages whenever data is set and
 * mapping each page to item position % size. Each page loads a banner image and an optional cover
 * with Glide. Paths starting with "/" get AppApi.BASE prepended. A tap opens a web view or a game
 * detail screen. HomeBannerController advances a ViewPager on a Handler timer and wraps from the
 * last virtual page back to 0. GalleryTransformer shrinks and optionally fades pages by their
 * distance from the centre.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.HomeBannerBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.uivtl.act.WebViewActivity;
import com.quavivo.text.util.AppLoginControl;
import com.quavivo.text.view.ReactiveRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Number of virtual pages reported whatever the real item count, so swiping repeats the
     * banners. The controller wraps at its end.
     */
    public final static int BANNER_MAX_SCROLL_PAGE_COUNT = 200;
    private final Context mContext;
    /**
     * Null means no data: getCount gives 0 and getDataCount gives -1.
     */
    private List<HomeBannerBean> mData;
    private static final String TAG = "BannerPagerAdapter";
    private String mType;

    public void setType(String type) {
        mType = type;
    }

    /**
     * Swaps the list by reference. Pages already created keep their images, since getItemPosition
     * is not overridden. Their click handlers still read mData when tapped, so taps use the new
     * list.
     */
    public void updateBannerData(List<HomeBannerBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    public BannerPagerAdapter(Context context, List<HomeBannerBean> datas) {
        this.mContext = context;
        updateBannerData(datas);
    }

    @Override
    public int getCount() {
        // Only checks for null: a set list always reports 200 pages.
        return mData != null ? BANNER_MAX_SCROLL_PAGE_COUNT : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    private WeakReference<Context> mContextWeakReference;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent; the page is added to the container just before returning.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_home_banner_view, null, false);
        final RoundedImageView riv = (RoundedImageView) inflate.findViewById(R.id.image_riv);
        final ImageView coverIv = (ImageView) inflate.findViewById(R.id.cover_image_iv);
        ReactiveRelativeLayout rl = (ReactiveRelativeLayout) inflate.findViewById(R.id.banner_touch_agent_rrl);
        // Maps the virtual page to a real item. With 3 banners, page 100 shows item 1 (100 % 3 =
        // 1).
        String img = mData.get(position % mData.size()).getImg();
        final String cover = mData.get(position % mData.size()).getCover();
        // The SimpleTarget puts the loaded drawable into the rounded view by hand, and on failure
        // it sets whatever errorDrawable Glide passes.
        Glide.with(mContext).load(img.startsWith("/") ? AppApi.BASE + img : img)
                .placeholder(R.color.active_bg)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        riv.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        riv.setImageDrawable(errorDrawable);
                    }
                });
        // The cover is optional: a null or empty value skips the load and leaves coverIv as
        // inflated.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(mContext).load(cover.startsWith("/") ? AppApi.BASE + cover : cover)
                    .placeholder(R.color.tranparent)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            coverIv.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            coverIv.setImageDrawable(errorDrawable);
                        }
                    });
        }

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type "home_share", every banner opens the web view regardless of
                // content_type. Otherwise content_type 1 opens the web view and any other value
                // opens the game detail screen for the item's gameid. Both web branches pass the
                // item URL, the R.string.inform title and the auv_id parameter.
                if ("home_share".equals(mType)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("TITLENAME", mContext.getResources().getString(R.string.inform));
                    intent.putExtra("URL", mData.get(position % mData.size()).getUrl());
                    intent.putExtra("URL_PARAM", "auv_id=" + AppLoginControl.getAuvId());
                    mContext.startActivity(intent);
                } else if (mData.get(position % mData.size()).getContent_type() == 1) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("TITLENAME", mContext.getResources().getString(R.string.inform));
                    intent.putExtra("URL", mData.get(position % mData.size()).getUrl());
                    intent.putExtra("URL_PARAM", "auv_id=" + AppLoginControl.getAuvId());
                    mContext.startActivity(intent);
                } else {
                    GameDetailPortraitActivity.start(mContext, mData.get(position % mData.size()).getGameid());
                }
            }
        });
        container.addView(inflate);

        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only views are removed, matching the objects instantiateItem returns.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    public int getDataCount() {
        // Returns -1 so a caller can tell no data from an empty list.
        return mData == null ? -1 : mData.size();
    }

    public static class HomeBannerController {

        private ViewPager mViewPager;
        private int mPageCount;
        /**
         * Message id of the auto-scroll tick.
         */
        private final int WHAT_BANNER_SCROLL = 0x01;
        private boolean mScrolling;
        private int mDuration = 2000;
        /**
         * Created with no Looper argument, so it runs on the thread that built the controller,
         * which must have a looper. Each tick moves one page and posts the next tick, so the loop
         * runs until stopScroll clears the queue.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WHAT_BANNER_SCROLL) {
                    // 循环切换的位置
                    int currentItem = mViewPager.getCurrentItem();

                    //BANNER_MAX_SCROLL_PAGE_COUNT = 200
                    if (currentItem == BANNER_MAX_SCROLL_PAGE_COUNT - 1) {
                        // From the last virtual page (199) the pager returns to page 0; otherwise
                        // it moves one page forward.
                        mViewPager.setCurrentItem(0);
                    } else {
                        mViewPager.setCurrentItem(currentItem + 1);
                    }
                    mHandler.sendEmptyMessageDelayed(WHAT_BANNER_SCROLL, mDuration);
                }
            }
        };

        public HomeBannerController(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public boolean isScrolling() {
            return mScrolling;
        }

        /**
         * Uses a 2000 ms interval and keeps the current page.
         */
        public void startScroll(int pagerCount) {
            startScroll(pagerCount, 2000, false);
        }

        public void startScroll(int pagerCount, boolean resetPosition) {
            startScroll(pagerCount, 2000, resetPosition);
        }

        public void startScroll(int pagerCount, int duration, boolean resetPosition) {
            mPageCount = pagerCount;
            mDuration = duration;
            if (resetPosition) {
                // Starts near the middle on a multiple of pagerCount, so the first page shows item
                // 0 and there is room to swipe both ways. With 3 banners: 100 % 3 = 1, so page 99
                // is used, and 99 % 3 = 0. A pagerCount of 0 throws ArithmeticException here.
                int startPosition = BANNER_MAX_SCROLL_PAGE_COUNT / 2;
                int offset = startPosition % pagerCount;
                mViewPager.setCurrentItem(startPosition - offset);
            }
            // Drops any pending tick first, so repeated calls do not stack several timers.
            mHandler.removeCallbacksAndMessages(null);
            // The first advance happens one interval after the start.
            mHandler.sendEmptyMessageDelayed(WHAT_BANNER_SCROLL, duration);
            mScrolling = true;
        }

        public void stopScroll() {
            // Clearing the queue breaks the self-reposting loop in handleMessage.
            mHandler.removeCallbacksAndMessages(null);
            mScrolling = false;
        }

        /**
         * Only returns the count passed to the last startScroll; the tick logic never reads it.
         */
        public int getLastSettedPageCount() {
            return mPageCount;
        }
    }

    /**
     * position is a page's offset from the centre (0 centred, ±1 one page away), clamped to [-1,
     * 1]. tempScale is 1 - |position|, and scale runs linearly from 0.85 at the edges to 1.0 at
     * the centre. For example, position 0.5 gives 0.85 + 0.5 × 0.15 = 0.925. Alpha uses the same
     * rule from 0.8 to 1.0. By default scaling is on and fading is off.
     */
    public static class GalleryTransformer implements ViewPager.PageTransformer {
        public static final float MAX_SCALE = 1.0f;
        public static final float MIN_SCALE = 0.85f;
        public static final float MAX_ALPHA = 1.0f;
        public static final float MIN_ALPHA = 0.8f;
        private boolean alpha = false;
        private boolean scale = true;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }

            float tempScale = position < 0 ? 1 + position : 1 - position;

            if (scale) {
                float slope = (MAX_SCALE - MIN_SCALE) / 1;
                float scaleValue = MIN_SCALE + tempScale * slope;
                page.setScaleX(scaleValue);
                page.setScaleY(scaleValue);
            }

            if (alpha) {
                float alope = (MAX_ALPHA - MIN_ALPHA) / 1;
                float alphaValue = MIN_ALPHA + tempScale * alope;
                page.setAlpha(alphaValue);
            }
        }

        /**
         * Turns fading and scaling on or off; each takes effect the next time transformPage runs.
         */
        public void setType(boolean alpha, boolean scale) {
            this.alpha = alpha;
            this.scale = scale;
        }
    }


}
