/*
 * Binds ranked games into rows of a header-capable base adapter. Each row wraps a GameRankListItem
 * plus a hot mark image. Rows at the first five adapter positions show the mark and later rows
 * hide it. A tap opens the game detail screen for the item at the row's current position.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.GameBean;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.view.GameRankListItem;

public class GameRankNewAdapter extends BaseHeaderAdapter<GameRankNewAdapter.Holder, GameBean> {


    @Override
    protected int getNormalViewRes() {
        return R.layout.item_game_rank;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        // Only view type 3 makes the holder look up its child views; for other types its fields
        // stay null.
        return new Holder(holderView, viewType == 3);
    }

    @Override
    protected void bindDataOnHolder(Holder holder, final GameBean dataBean) {
        dataBean.setItemPosition(holder.getAdapterPosition());
        holder.mGrli.setGameBean(dataBean);

        // Position 4 shows the mark and position 5 hides it; both states are set because holders
        // are reused across positions.
        if (holder.getAdapterPosition() < 5) {
            holder.mHotIv.setVisibility(View.VISIBLE);
        } else {
            holder.mHotIv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailPortraitActivity.start(mContext, Long.parseLong(mList.get(holder
                        .getAdapterPosition
                        ()).getGameid()));
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        GameRankListItem mGrli;
        ImageView mHotIv;

        public Holder(View itemView, boolean isFind) {
            super(itemView);
            if (isFind){
                mGrli = (GameRankListItem)itemView.findViewById(R.id.grli);
                mHotIv = (ImageView) mGrli.findViewById(R.id.hot_mark_iv);
            }
        }
    }
}
