/*
 * Shows screenshot addresses as image rows in the shared header adapter base, loading each one
 * through Glide into the holder's ImageView. Each holder remembers its last Glide target, so a
 * rebind cancels the earlier load first. Tapping a screenshot opens ShowPicVPActivity with a copy
 * of the whole list and the tapped row's adapter position.
 */
package com.quavivo.text.uivtl.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.ShowPicVPActivity;

import java.util.ArrayList;

public class GameDetailInfoPreviewAdapter extends BaseHeaderAdapter<GameDetailInfoPreviewAdapter.Holder , String> {



    @Override
    protected int getNormalViewRes() {
        return R.layout.item_preview_screenshot;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, final String dataBean) {

        // The clear comes before the empty check, so binding an empty entry still cancels any load
        // left from the holder's previous bean.
        if (holder.mPicTarget != null) {
            Glide.clear(holder.mPicTarget);
        }
        if (TextUtils.isEmpty(dataBean)){
            // Empty entries return before a click listener is attached.
            return ;
        }
        // "/shots/1.png" becomes AppApi.BASE + "/shots/1.png"; a value not starting with "/" is
        // used as is.
        String picUrl = dataBean.startsWith("/") ? AppApi.BASE+dataBean : dataBean ;
        holder.mPicTarget = Glide.with(mContext)
                .load(picUrl).placeholder(R.color.active_bg)
                .into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                holder.mPicIv.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                holder.mPicIv.setImageDrawable(errorDrawable);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> strings = new ArrayList<String>();
                // Copies the base adapter's whole list into the ArrayList the start method takes,
                // so the opened screen can page through every screenshot, not just this one.
                strings.addAll(mList);
                ShowPicVPActivity.start(mContext, strings,holder.getAdapterPosition() , false);
            }
        });
    }

    class  Holder extends RecyclerView.ViewHolder{
        ImageView mPicIv;
        /**
         * The last Glide target started for this holder, cleared at the next bind.
         */
        SimpleTarget<GlideDrawable> mPicTarget;

        public Holder(View itemView) {
            super(itemView);
            mPicIv = (ImageView) itemView.findViewById(R.id.pic_iv);
        }

    }
}
