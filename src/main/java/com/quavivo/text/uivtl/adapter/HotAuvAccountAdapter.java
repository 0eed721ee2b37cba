/*
 * Shows hot rental accounts as rows with a game icon and name, built from a vertical icon-and-name
 * layout by a header-capable base adapter. Each bind sets the name and loads the icon. When a data
 * callback has been set, tapping the icon hands that row's bean to the callback.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.HotGameAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.BeanDataCallback;
import com.quavivo.text.listener.OnSubmitListener;
import com.liang530.utils.GlideDisplay;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 热门租号
 */

public class HotAuvAccountAdapter extends BaseHeaderAdapter<HotAuvAccountAdapter.Holder, HotGameAccountBean> {

    private OnSubmitListener mOnSubmitListener;
    private BeanDataCallback<HotGameAccountBean> mDataCallback;


    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    public void setDataCallback(BeanDataCallback<HotGameAccountBean> dataCallback) {
        mDataCallback = dataCallback;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.item_vertical_icon_name;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(Holder holder, final HotGameAccountBean dataBean) {
        holder.mGameNameTv.setText(dataBean.getGamename());
        String icon = dataBean.getGameicon();
        // An empty icon string skips loading, so the view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(icon)) {
            // A leading slash marks a path on the app's server: "/img/a.png" becomes AppApi.BASE +
            // "/img/a.png", while a full url is loaded as it is.
            if(icon.startsWith("/")) {
                GlideDisplay.display(holder.mGameIconRiv, AppApi.BASE + icon);
            } else {
                GlideDisplay.display(holder.mGameIconRiv, icon);
            }
        }

        // Without a callback no click listener is attached, so the callback must be set before
        // rows are bound for taps to reach it.
        if (mDataCallback == null) return;
        holder.mGameIconRiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataCallback.onDataCallback(dataBean, null);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_icon_riv)
        RoundedImageView mGameIconRiv;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
