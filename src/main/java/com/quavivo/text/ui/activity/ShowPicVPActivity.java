/*
 * Full-screen image pager, opened through start with a list of paths or URLs, a starting index and
 * an isFile flag. mPhotoUrls and mPositions shrink together on each delete, so mPositions always
 * maps a current page to its index in the original list. The deleted original indices collect in
 * mDelArr. finish is overridden, so closing through finish returns delArr to the caller. This
 * covers tapping an image, deleting the last image and the default back handling.
 */
package com.quavivo.text.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;

import java.io.File;
import java.util.ArrayList;

/**
 * 大图浏览：左右滑动查看图片，点击图片关闭。本地图片（isFile）可删除，关闭时把删除的原位置通过 delArr 带回
 */
public class ShowPicVPActivity extends Activity {
    private ArrayList<String> mPhotoUrls;
    /**
     * Original index of each remaining image, kept in step with mPhotoUrls.
     */
    private final ArrayList<Integer> mPositions = new ArrayList<>();
    private final ArrayList<Integer> mDelArr = new ArrayList<>();
    private boolean mIsFile;
    private ViewPager mPicVp;
    private TextView mIndexTv;

    public static void start(Context context, ArrayList<String> photoUrls, int currentIndex, boolean isFile) {
        Intent intent = new Intent(context, ShowPicVPActivity.class);
        intent.putStringArrayListExtra("photoUrls", photoUrls);
        intent.putExtra("currentIndex", currentIndex);
        intent.putExtra("isFile", isFile);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic_vp);
        mPhotoUrls = getIntent().getStringArrayListExtra("photoUrls");
        // A missing list becomes an empty one, so the pager has no pages and the counter is blank.
        if (mPhotoUrls == null) {
            mPhotoUrls = new ArrayList<>();
        }
        for (int i = 0; i < mPhotoUrls.size(); i++) {
            mPositions.add(i);
        }
        mIsFile = getIntent().getBooleanExtra("isFile", false);
        mPicVp = (ViewPager) findViewById(R.id.show_pic_vp);
        mIndexTv = (TextView) findViewById(R.id.show_pic_index_tv);
        TextView deleteTv = (TextView) findViewById(R.id.show_pic_delete_tv);
        deleteTv.setVisibility(mIsFile ? View.VISIBLE : View.GONE);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        mPicVp.setAdapter(new PicPagerAdapter());
        mPicVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int index = getIntent().getIntExtra("currentIndex", 0);
        // An out-of-range index is ignored, and the pager stays on its first item.
        if (index >= 0 && index < mPhotoUrls.size()) {
            mPicVp.setCurrentItem(index, false);
        }
        // The counter is set directly so it is filled even when the starting item is 0 and no page
        // change is reported.
        showIndex(mPicVp.getCurrentItem());
    }

    private void showIndex(int position) {
        // For example, the second of five images shows 2/5.
        mIndexTv.setText(mPhotoUrls.isEmpty() ? "" : (position + 1) + "/" + mPhotoUrls.size());
    }

    private void deleteCurrent() {
        int position = mPicVp.getCurrentItem();
        if (position < 0 || position >= mPhotoUrls.size()) {
            return;
        }
        // Example with three images: deleting page 1 adds 1 to mDelArr and leaves mPositions as
        // [0, 2]. Deleting page 1 again then adds 2, the original index of the third image.
        mDelArr.add(mPositions.remove(position));
        mPhotoUrls.remove(position);
        if (mPhotoUrls.isEmpty()) {
            finish();
            return;
        }
        // A new adapter is set because PagerAdapter's default getItemPosition keeps existing
        // pages, so notifyDataSetChanged alone would leave the removed image on screen.
        mPicVp.setAdapter(new PicPagerAdapter());
        // The pager stays at the same position, or moves to the new last image when the last one
        // was removed.
        mPicVp.setCurrentItem(Math.min(position, mPhotoUrls.size() - 1), false);
        showIndex(mPicVp.getCurrentItem());
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putIntegerArrayListExtra("delArr", mDelArr);
        // The result code is always RESULT_CANCELED, so callers read delArr from the data whatever
        // the code is. The list is empty when nothing was deleted.
        setResult(RESULT_CANCELED, data);
        super.finish();
    }

    private class PicPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPhotoUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowPicVPActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = mPhotoUrls.get(position);
            if (mIsFile) {
                Glide.with(ShowPicVPActivity.this).load(new File(url)).into(imageView);
            } else {
                // Non-file paths that start with a slash are prefixed with AppApi.BASE, so /a.png
                // becomes BASE followed by /a.png. Other strings load as given.
                Glide.with(ShowPicVPActivity.this).load(url != null && url.startsWith("/") ? AppApi.BASE + url : url)
                        .placeholder(R.color.active_bg).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
