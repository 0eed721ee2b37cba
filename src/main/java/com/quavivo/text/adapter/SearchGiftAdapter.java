/*
 * Fills search-result rows for games that have gifts: name, gift count, description and icon. It
 * gives the BaseHeaderAdapter base class its row layout and holder type. Both the row and its
 * button hand the game id to one submit listener.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.bean.GiftGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnSubmitListener;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 搜索礼包
 */
public class SearchGiftAdapter extends BaseHeaderAdapter<SearchGiftAdapter.Holder, GiftGameBean> {
    /**
     * The click handlers call this without a null check, so it must be set before any row can be
     * tapped.
     */
    private OnSubmitListener mOnSubmitListener;

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        mOnSubmitListener = submitListener;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.item_hot_gift;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        // Only viewType 3 gets its view fields looked up; for any other type the holder's fields
        // stay null, and bindDataOnHolder relies on them being set.
        return new Holder(holderView, viewType == 3);
    }

    @Override
    protected void bindDataOnHolder(Holder holder, final GiftGameBean dataBean) {
        holder.mGameNameTv.setText(dataBean.getGamename());
        // Each row shows the number of its own game's gifts, zero when it has no list.
        holder.mGiftCountTv.setText(String.valueOf(dataBean.getGift_list() == null ? 0 : dataBean.getGift_list().size()));
        holder.mGiftDescTv.setText(dataBean.getContent());
        if (!TextUtils.isEmpty(dataBean.getIcon())) {
            // An icon path starting with "/" is treated as relative and prefixed with AppApi.BASE,
            // so "/img/a.png" becomes BASE + "/img/a.png". Any other path loads as given. A null
            // or empty icon skips the load and leaves whatever the view already shows.
            Glide.with(mContext).load(dataBean.getIcon().startsWith("/")? AppApi.BASE+dataBean.getIcon():dataBean.getIcon()).placeholder(R.color.active_bg).into(holder.mGameIconRiv);
        }
        // The row and the receive button send the same game id, so the listener tells them apart
        // only by the view it receives.
        holder.mGiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSubmitListener.onSubmit(v, dataBean.getGameid());
            }
        });
        holder.mReceiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSubmitListener.onSubmit(v, dataBean.getGameid());
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout mGiftLayout;
        RoundedImageView mGameIconRiv;
        TextView mGameNameTv;
        TextView mGiftCountTv;
        TextView mGiftDescTv;
        Button mReceiveBtn;


        /**
         * needFbi decides whether the six views are looked up at all. When it is false, every
         * field stays null.
         */
        public Holder(View itemView, boolean needFbi) {
            super(itemView);
            if (needFbi) {
                mGiftLayout = (RelativeLayout) itemView.findViewById(R.id.gift_layout);
                mGameIconRiv = (RoundedImageView) itemView.findViewById(R.id.game_icon_riv);
                mGameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv);
                mGiftCountTv = (TextView) itemView.findViewById(R.id.gift_count_tv);
                mGiftDescTv = (TextView) itemView.findViewById(R.id.gift_desc_tv);
                mReceiveBtn = (Button) itemView.findViewById(R.id.receive_btn);
            }
        }
    }
}
