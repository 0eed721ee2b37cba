/*
 * Lists hot game accounts as icon-and-name cells on the base header adapter, which supplies the
 * item layout and asks for a Holder per view. Each bind shows the game name and loads the icon.
 * When a data callback is set, a tap on the icon sends the row's bean to it.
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
 * 热门游戏帐号
 */
public class HotPlayerAccountAdapter extends BaseHeaderAdapter<HotPlayerAccountAdapter.Holder, HotGameAccountBean> {
    /**
     * Receives the tapped bean; while it is null, icons get no click handler.
     */
    private BeanDataCallback<HotGameAccountBean> mDataCallback;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.mOnSubmitListener = onSubmitListener;
    }

    private OnSubmitListener mOnSubmitListener;

    public HotPlayerAccountAdapter() {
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
        // Empty or null icons skip loading. An icon starting with a slash is a server path, so
        // "/a.png" becomes AppApi.BASE + "/a.png"; any other value loads as given.
        if (!TextUtils.isEmpty(icon))
            GlideDisplay.display(holder.mGameIconRiv, icon.startsWith("/") ? AppApi.BASE + icon : icon);

        if (mDataCallback == null) return;

        // The listener captures this row's bean, so a re-bound holder reports its current row; the
        // second callback argument is always null.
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
