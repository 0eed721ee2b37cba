/*
 * Shows order accounts as rows of a game name and a Glide-loaded image, and reports row taps to
 * two optional listeners. updateDateNotify supplies the list that getItemCount and
 * onBindViewHolder read. onCreateViewHolder captures the Context that binding passes to Glide.
 * Each holder keeps its latest image target so a rebind can cancel it first.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.listener.OnSubmitListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeOfficialShareAdapter extends RecyclerView.Adapter<HomeOfficialShareAdapter.ViewHolder> {
    private Context mContext;
    private List<OrderAccountBean.OrderAccount> mList;
    private OnItemClickListener mOnItemClickListener;
    private OnSubmitListener mOnSubmitListener;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Set here because binding needs a Context for Glide, and a holder is always created
        // before it is bound.
        mContext = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_official_share, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OrderAccountBean.OrderAccount bean = mList.get(position);

        holder.gameNameTv.setText(bean.getGamename());
        // A recycled holder may still have a load running for its previous row; clearing it keeps
        // that late image from replacing this row's picture.
        if (holder.imgTarget != null) {
            Glide.clear(holder.imgTarget);
            holder.imgTarget = null;
        }
        // A null or empty image string starts no load, and imgTarget stays null.
        if (!TextUtils.isEmpty(bean.getImg())) {
            // Values starting with "/" get AppApi.BASE in front, so "/a.png" becomes AppApi.BASE +
            // "/a.png"; any other value is loaded as given.
            holder.imgTarget = Glide.with(mContext)
                    .load(bean.getImg().startsWith("/") ? AppApi.BASE + bean.getImg() : bean.getImg())
                    .placeholder(R.color.active_bg)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.gameImgRiv.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            holder.gameImgRiv.setImageDrawable(errorDrawable);
                        }
                    });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit listener runs first, and Long.parseLong throws NumberFormatException
                // on a null or non-numeric account id before the item listener is reached.
                if (mOnSubmitListener != null)
                    mOnSubmitListener.onSubmit(v, Long.parseLong(bean.getAccountid()));
                // getAdapterPosition gives the row's current index rather than the bind-time one,
                // and RecyclerView.NO_POSITION while updates are pending.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Until updateDateNotify runs the adapter reports zero rows.
        return mList == null ? 0 : mList.size();
    }

    public void updateDateNotify(List<OrderAccountBean.OrderAccount> list) {
        // Stores the caller's list itself, then rebinds every row.
        this.mList = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView gameImgRiv;
        TextView gameNameTv;
        SimpleTarget<GlideDrawable> imgTarget;

        public ViewHolder(View itemView) {
            super(itemView);

            gameImgRiv = (RoundedImageView) itemView.findViewById(R.id.game_img_riv);
            gameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv);
        }
    }
}
