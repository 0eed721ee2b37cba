/*
 * Shows a user's collected platform-coin accounts as rows built from adapter_my_collect_platform.
 * For each row, bindDataOnHolder fills the text and icon, sets up a collect toggle, and makes a
 * tap on the row open AuvAccountDetailPortraitActivity. Items toggled off go into mCanCelList,
 * which belongs to the adapter rather than to any row, so the toggle state survives view
 * recycling. Callers read it through getCanCelList.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.uivtl.act.AuvAccountDetailPortraitActivity;
import com.liang530.utils.GlideDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的平台币账号Adapter
 */

public class MyCollectPlatformAdapter extends BaseHeaderAdapter<MyCollectPlatformAdapter.PlatformViewHolder, OrderAccountBean.OrderAccount> {

    /**
     * Holds the items un-collected while this adapter lives. contains and remove match items by
     * OrderAccount.equals.
     */
    private List<OrderAccountBean.OrderAccount> mCanCelList = new ArrayList<>();

    public List<OrderAccountBean.OrderAccount> getCanCelList() {
        // Returns the live list itself, so changes made by the caller also change what later binds
        // show.
        return mCanCelList;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_my_collect_platform;
    }

    @Override
    protected PlatformViewHolder getViewHolderByType(View holderView, int viewType) {
        return new PlatformViewHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final PlatformViewHolder viewHolder, final OrderAccountBean.OrderAccount dataBean) {
        viewHolder.mGameNameTv.setText(dataBean.getGamename());
        viewHolder.mRentTv.setText(dataBean.getWd());
        // Concatenating with an empty string hands setText a String, whatever type getMoney
        // returns.
        viewHolder.mTvExchange.setText("" + dataBean.getMoney());

        // Cleared on each bind so that a recycled row never shows status text left over from an
        // earlier item.
        viewHolder.mAccountStatusTv.setText("");
        GlideDisplay.display(viewHolder.mGameImg, dataBean.getImg(), R.mipmap.ic_launcher);

        // Each bind shows the icon as collected unless the item is in mCanCelList: the tag and the
        // selection match that state. The tag holds the toggle state that the click handler flips.
        viewHolder.mCollectImgv.setTag(!mCanCelList.contains(dataBean));
        viewHolder.mCollectImgv.setSelected(!mCanCelList.contains(dataBean));
        viewHolder.mCollectImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tag says whether the row currently shows as collected. true means this click
                // un-collects: the icon is deselected and the bean is added to mCanCelList. false
                // undoes that. Example: a row bound with tag true is clicked once, leaving tag
                // false with the item in the list; a second click leaves tag true with the item
                // removed.
                Boolean isCanCel = (Boolean) viewHolder.mCollectImgv.getTag();
                viewHolder.mCollectImgv.setTag(!isCanCel);

                if (isCanCel) {
                    viewHolder.mCollectImgv.setSelected(false);
                    mCanCelList.add(dataBean);
                } else {
                    viewHolder.mCollectImgv.setSelected(true);
                    mCanCelList.remove(dataBean);
                }
            }
        });

        viewHolder.mAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getChild_acc_id must hold a decimal long, or parseLong throws
                // NumberFormatException inside this click handler.
                AuvAccountDetailPortraitActivity.start(mContext, Long.parseLong(dataBean.getChild_acc_id()));
            }
        });
    }

    static class PlatformViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.account_layout)
        LinearLayout mAccountLayout;
        @BindView(R.id.gameImg)
        ImageView mGameImg;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;
        @BindView(R.id.account_status_tv)
        TextView mAccountStatusTv;
        @BindView(R.id.rent_tv)
        TextView mRentTv;
        @BindView(R.id.tv_exchange)
        TextView mTvExchange;
        @BindView(R.id.collectImgv)
        ImageView mCollectImgv;

        public PlatformViewHolder(View view) {
            super(view);
            // Runs after super so that every @BindView field is set before bindDataOnHolder uses
            // it. A layout missing one of the ids throws here.
            ButterKnife.bind(this, view);
        }
    }
}
