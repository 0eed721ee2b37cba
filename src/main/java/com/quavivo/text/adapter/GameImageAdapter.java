/*
 * Shows screenshots as a row of fixed-size ImageViews built in code and loaded with Glide. A flag
 * fixed at construction decides whether entries are URLs or local files.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏截图横向列表：isNetImg为true时图片是网络地址（以"/"开头的相对地址拼上AppApi.BASE），否则是本地文件路径
 */
public class GameImageAdapter extends RecyclerView.Adapter<GameImageAdapter.ImageHolder> {
    private List<String> mImages;
    private boolean mIsNetImg;

    public GameImageAdapter(List<String> images, boolean isNetImg) {
        // A null list becomes empty, so getItemCount never fails.
        mImages = images == null ? new ArrayList<String>() : images;
        mIsNetImg = isNetImg;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        ImageView imageView = new ImageView(parent.getContext());
        // Items are 120x200 dp with an 8 dp right gap; at density 2.0 that is 240x400 px with a 16
        // px gap.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams((int) (120 * density), (int) (200 * density));
        lp.rightMargin = (int) (8 * density);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        String img = mImages.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        if (mIsNetImg) {
            // A null entry is handed to Glide as null instead of being prefixed.
            Glide.with(imageView.getContext()).load(img != null && img.startsWith("/") ? AppApi.BASE + img : img)
                    .placeholder(R.color.active_bg).into(imageView);
        } else {
            // In local mode a null entry makes new File throw NullPointerException.
            Glide.with(imageView.getContext()).load(new File(img)).placeholder(R.color.active_bg).into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
