/*
 * Shows the user's gift codes as rows from adapter_my_gift. Each bind shows the icon, game name,
 * gift name and code, and formats getEnttime as "yyyy-MM-dd HH:mm" through DateUtil. The copy
 * button puts the row's code on the system clipboard through BaseAppUtil.copyToSystem.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.util.DateUtil;
import com.liang530.log.T;
import com.liang530.utils.BaseAppUtil;
import com.liang530.utils.GlideDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼包码Adapter
 */

public class MyGiftAdapter extends BaseHeaderAdapter<MyGiftAdapter.GiftHolder, GiftCodeBean.Gift> {

    private List<GiftCodeBean.Gift> mDatas = new ArrayList<>();

    public MyGiftAdapter(List<GiftCodeBean.Gift> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_my_gift;
    }

    @Override
    protected GiftHolder getViewHolderByType(View holderView, int viewType) {
        return new GiftHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(GiftHolder holder, final GiftCodeBean.Gift dataBean) {
        // The icon comes from getIcon, with R.mipmap.ic_launcher as the fallback resource.
        GlideDisplay.display(holder.mGameImg, dataBean.getIcon(), R.mipmap.ic_launcher);
        holder.mGameNameTv.setText(dataBean.getGamename());
        holder.mGiftTypeTv.setText(dataBean.getGiftname());
        holder.mGiftCodeTv.setText(dataBean.getCode());

        // If conversion throws, the stack trace is printed. The row still binds, and the
        // expiry text is cleared.
        try {
            holder.mYxqTimeTv.setText(DateUtil.millisConverToDate(dataBean.getEnttime(), "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
            holder.mYxqTimeTv.setText("");
        }

        holder.mCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies this row's code, the same text shown in mGiftCodeTv, and then calls T.s
                // with the context and a fixed message.
                BaseAppUtil.copyToSystem(mContext, dataBean.getCode());
                T.s(mContext, "复制成功");
            }
        });
    }

    /**
     * Holds the six row views that ButterKnife fills in the constructor. A missing id in
     * adapter_my_gift throws there.
     */
    static class GiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gameImg)
        ImageView mGameImg;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;
        @BindView(R.id.gift_type_tv)
        TextView mGiftTypeTv;
        @BindView(R.id.yxq_time_tv)
        TextView mYxqTimeTv;
        @BindView(R.id.gift_code_tv)
        TextView mGiftCodeTv;
        @BindView(R.id.copy_tv)
        TextView mCopyTv;


        public GiftHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
