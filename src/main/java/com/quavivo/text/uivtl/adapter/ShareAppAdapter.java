/*
 * Supplies BaseHeaderAdapter with the adapter_share_app layout for normal rows and a ShareHolder
 * for each row view. bindDataOnHolder fills a row's icon and label from the MenuBean's resource
 * ids. It turns a tap on the row into a call to the ShareAgentListener given at construction,
 * passing the bean's code.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.MenuBean;

import java.util.List;

/**
 * Share targets of the share panel (icon and text from resource ids). A tap hands the target's
 * code ("weixin", "qq", "weibo") to the listener.
 */
public class ShareAppAdapter extends BaseHeaderAdapter<ShareAppAdapter.ShareHolder, MenuBean> {
    /**
     * Receives every row tap. It is called without a null check, so a null listener passed to the
     * constructor makes the first tap throw NullPointerException.
     */
    private ShareAgentListener mShareAgentListener;

    public interface ShareAgentListener {
        void shareResp(String shareAgent);
    }

    public ShareAppAdapter(List<MenuBean> shareApps, ShareAgentListener shareAgentListener) {
        // The caller's list is kept as the base class's mList by reference, not copied.
        mList = shareApps;
        mShareAgentListener = shareAgentListener;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_share_app;
    }

    @Override
    protected ShareHolder getViewHolderByType(View holderView, int viewType) {
        return new ShareHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(ShareHolder holder, final MenuBean menuBean) {
        holder.mShareIv.setImageResource(menuBean.getIconRscID());
        holder.mShareNameTv.setText(menuBean.getTextRscID());
        // A new click listener is set at each bind and replaces the one from the row's previous
        // bean, so a recycled row always reports the bean it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareAgentListener.shareResp(menuBean.getCode());
            }
        });
    }

    static class ShareHolder extends RecyclerView.ViewHolder {
        ImageView mShareIv;
        TextView mShareNameTv;

        public ShareHolder(View view) {
            super(view);
            // The views are looked up once per holder instead of at every bind.
            mShareIv = (ImageView) view.findViewById(R.id.share_iv);
            mShareNameTv = (TextView) view.findViewById(R.id.share_name_tv);
        }
    }
}
