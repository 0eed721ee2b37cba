/*
 * Supplies BaseHeaderAdapter with a thumbnail item layout, a holder that caches its ImageView, and
 * a binding step that loads each entry with Glide and wires its tap.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.ShowPicVPActivity;

import java.util.ArrayList;

/**
 * Thumbnails of an account's screenshots. Entries are full URLs or server-relative paths; tapping
 * one opens the picture viewer at it.
 */
public class AccountScreenshotAdapter extends BaseHeaderAdapter<AccountScreenshotAdapter.Holder, String> {

    @Override
    protected int getNormalViewRes() {
        return R.layout.item_pic_thumbnail_50dp;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final Holder holder, String dataBean) {
        // Only entries starting with "/" get AppApi.BASE in front, e.g. "/img/a.png" becomes BASE
        // + "/img/a.png"; full URLs and null pass through unchanged.
        String picUrl = dataBean != null && dataBean.startsWith("/") ? AppApi.BASE + dataBean : dataBean;
        Glide.with(mContext).load(picUrl).placeholder(R.color.active_bg).into(holder.mThumbnailIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets a new list of the stored entries, with relative paths still
                // unprefixed, and the position read at tap time, so later list changes are
                // reflected.
                ShowPicVPActivity.start(mContext, new ArrayList<String>(mList), holder.getAdapterPosition(), false);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView mThumbnailIv;

        public Holder(View itemView) {
            super(itemView);
            mThumbnailIv = (ImageView) itemView.findViewById(R.id.thumbnail_iv);
        }
    }
}
