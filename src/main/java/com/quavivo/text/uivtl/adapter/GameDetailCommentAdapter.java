/*
 * Renders lease comments in rows of the shared header adapter base: user name, star rating, time,
 * text and a head image. Holders for view type 3 look up their child views; other types leave them
 * null. The head image is loaded through Glide. The default head drawable is shown while loading,
 * on failure, and when the bean has no image path. The bind attaches no click handling.
 */
package com.quavivo.text.uivtl.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.view.StarBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameDetailCommentAdapter extends BaseHeaderAdapter<GameDetailCommentAdapter.Holder, LeaseCommentBean.LeaseComment> {




    @Override
    protected int getNormalViewRes() {
        return R.layout.item_game_detail_comment_potrait;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView, viewType == 3);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, LeaseCommentBean.LeaseComment dataBean) {
        holder.mUsernameTv.setText(dataBean.getCommentUserName());
        // The star number string must parse as a float: "4.5" sets a mark of 4.5. Null or
        // non-numeric text throws here, before the time, text and image are set.
        holder.mAvgStarSb.setStarMark(Float.parseFloat(dataBean.getStarNumber()));
        holder.mTimeTv.setText(dataBean.getCommentTime());
        holder.mCommentContentTv.setText(dataBean.getCommentContent());

        if (dataBean.getUserHeadImg()!=null){
            Glide.with(mContext)
                    .load(dataBean.getUserHeadImg().startsWith("/") ? AppApi.BASE + dataBean.getUserHeadImg() : dataBean.getUserHeadImg())
                    .placeholder(R.drawable.default_user_head_img)
                    .error(R.drawable.default_user_head_img)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The holder is captured final, so the callback writes into whichever
                            // item view this holder has when the load finishes.
                            holder.mUserIconRiv.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // On failure the fixed default head resource is shown, not the error
                            // drawable Glide passes in.
                            holder.mUserIconRiv.setImageResource(R.drawable.default_user_head_img);
                        }

                    });
        }else{
            // Setting the default explicitly keeps a recycled holder from still showing another
            // user's head.
            holder.mUserIconRiv.setImageResource(R.drawable.default_user_head_img);
        }
    }

    @Override
    protected boolean shouldOnlyShowHeader() {
        return true;
    }

    class  Holder extends RecyclerView.ViewHolder{
        TextView mUsernameTv;
        StarBar mAvgStarSb;
        TextView mTimeTv;
        TextView mCommentContentTv;
        RoundedImageView mUserIconRiv;

        /**
         * Only when find is true, which getViewHolderByType passes for view type 3, are the five
         * views looked up.
         */
        public Holder(View itemView,boolean find) {
            super(itemView);
            if (find){
                mUsernameTv = (TextView) itemView.findViewById(R.id.username_tv);
                mAvgStarSb = (StarBar) itemView.findViewById(R.id.avg_star_sb);
                mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
                mCommentContentTv = (TextView) itemView.findViewById(R.id.comment_content_tv);
                mUserIconRiv = (RoundedImageView) itemView.findViewById(R.id.user_icon_riv);
            }
        }

    }
}
