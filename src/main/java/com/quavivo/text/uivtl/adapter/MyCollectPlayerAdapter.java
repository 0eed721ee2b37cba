/*
 * Shows a user's collected boosting-service accounts as rows from adapter_my_collect_player. Each
 * bind fills the game name, props text and icon, sets a collect toggle backed by mCanCelList, and
 * makes a tap on the row open PlayerAccountDetailPortraitActivity. The list is kept per adapter,
 * so toggles survive row recycling, and callers read it through getCanCelList.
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
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.liang530.utils.GlideDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的代练账号Adapter
 */

public class MyCollectPlayerAdapter extends BaseHeaderAdapter<MyCollectPlayerAdapter.PlayerViewHolder, OrderAccountBean.OrderAccount> {

    /**
     * Items the user un-collected. Lookups and removal rely on OrderAccount.equals.
     */
    private List<OrderAccountBean.OrderAccount> mCanCelList = new ArrayList<>();

    public List<OrderAccountBean.OrderAccount> getCanCelList() {
        // Hands out the live list, not a snapshot.
        return mCanCelList;
    }

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_my_collect_player;
    }

    @Override
    protected PlayerViewHolder getViewHolderByType(View holderView, int viewType) {
        return new PlayerViewHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(final PlayerViewHolder viewHolder, final OrderAccountBean.OrderAccount dataBean) {
        viewHolder.mGameNameTxtV.setText(dataBean.getGamename());
        viewHolder.mPropTv.setText(dataBean.getProps());

        // Reset on every bind so a reused row keeps no old status text.
        viewHolder.mAccountStatusTv.setText("");

        GlideDisplay.display(viewHolder.mGameImg, dataBean.getImg(), R.mipmap.ic_launcher);

        // Every bind sets the icon from mCanCelList: tag true and icon selected unless the item is
        // in that list. The tag is the toggle state read on click.
        boolean isCollected = !mCanCelList.contains(dataBean);
        viewHolder.mCollectImgv.setTag(isCollected);
        viewHolder.mCollectImgv.setSelected(isCollected);
        viewHolder.mCollectImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tag is true while the row shows as collected. Clicking then deselects the
                // icon and adds the bean to mCanCelList, and clicking again re-selects it and
                // removes the bean. Example: tag true, click, tag false and the item listed; click
                // again, tag true and the item gone.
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
                // A non-numeric getChild_acc_id makes parseLong throw NumberFormatException when
                // the row is tapped.
                PlayerAccountDetailPortraitActivity.start(mContext, Long.parseLong(dataBean.getChild_acc_id()));
            }
        });
    }

    static class PlayerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.account_layout)
        LinearLayout mAccountLayout;
        @BindView(R.id.gameImg)
        ImageView mGameImg;
        @BindView(R.id.gameNameTxtV)
        TextView mGameNameTxtV;
        @BindView(R.id.account_status_tv)
        TextView mAccountStatusTv;
        @BindView(R.id.prop_tv)
        TextView mPropTv;
        @BindView(R.id.collectImgv)
        ImageView mCollectImgv;

        public PlayerViewHolder(View view) {
            super(view);
            // Must follow super; a missing id in the layout throws here.
            ButterKnife.bind(this, view);
        }
    }
}
