/*
 * Lists VIP benefits, one row per VipContentBean with its icon, title and content text, on
 * BaseHeaderAdapter with a single layout and holder type. Each holder wires its three views
 * through ButterKnife when built.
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
import com.quavivo.text.bean.VipBenefitsBean;

public class VipRightsAdapter extends BaseHeaderAdapter<VipRightsAdapter.Holder, VipBenefitsBean.VipContentBean> {

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_vip_rights;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        // viewType is unused; all rows share Holder.
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(Holder holder, VipBenefitsBean.VipContentBean dataBean) {
        holder.mVipContentTv.setText(dataBean.getContent());
        // For the icon that follows, getIdentifier returns 0 when no drawable has that name, and a
        // background resource of 0 leaves the icon empty rather than failing.
        holder.mVipTitleTv.setText(dataBean.getTitle());
        // Icon is resolved from a drawable name delivered by the server
        holder.mVipIconIv.setBackgroundResource(mContext.getResources().getIdentifier(dataBean.getIcon_drawable(), "drawable", mContext.getPackageName()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_icon_iv)
        ImageView mVipIconIv;
        @BindView(R.id.vip_title_tv)
        TextView mVipTitleTv;
        @BindView(R.id.vip_content_tv)
        TextView mVipContentTv;

        public Holder(View itemView) {
            // ButterKnife.bind locates the matching binding class and fills the @BindView fields
            // from itemView.
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
