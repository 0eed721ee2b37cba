/*
 * Shows one group's games as rows of name and icon, and colours a name blue when it equals the
 * focus text and near-black otherwise. Taps on a row go to one static listener that every instance
 * shares. The listener receives the group index fixed at construction, the tapped row's position
 * and that row's game id.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.liang530.utils.GlideDisplay;

import java.util.List;

public class RecycleSelectGameChildAdapter extends RecyclerView.Adapter<RecycleSelectGameChildAdapter.ViewHolder> {

    private Context mContext;
    private List<SelectRecycleGameBean> mList;
    /**
     * The field is static, so the last call to setItemClickListerner applies to all instances.
     * While it is null, taps are ignored.
     */
    private static onItemClickListerner mItemClickListerner;
    /**
     * The outer group index passed in by the parent adapter. It is returned unchanged as the first
     * position in each click.
     */
    private int arrayPosition;
    private String mFocusText;

    public RecycleSelectGameChildAdapter(Context context, List<SelectRecycleGameBean> list, int position) {
        mContext = context;
        mList = list;
        arrayPosition = position;
    }

    public static void setItemClickListerner(onItemClickListerner itemClickListerner) {
        mItemClickListerner = itemClickListerner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_select_game_child_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String gameName = mList.get(position).getSelectName();
        //与焦点文字相同的游戏名高亮显示
        holder.gameName.setText(gameName);
        // The isEmpty check also covers a null focus text, so no name is highlighted until focus
        // text is set.
        if (!TextUtils.isEmpty(mFocusText) && mFocusText.equals(gameName)) {
            holder.gameName.setTextColor(0xff2095f2);
        } else {
            holder.gameName.setTextColor(0xff141414);
        }

        // This is overwritten on every bind, so it holds the id of whichever row was bound last,
        // across all holders.
        gameId = mList.get(position).getSelectId();
        GlideDisplay.display(holder.im_game, mList.get(position).getGameIconPath(), R.mipmap.ic_launcher);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private int gameId;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.im_select_game_cion)
        ImageView im_game;
        @BindView(R.id.tv_game_name)
        TextView gameName;
        @BindView(R.id.ll_game_item)
        LinearLayout gameItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row layout is the click target, not just the name or the icon.
            gameItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != mItemClickListerner) {
                // getAdapterPosition returns NO_POSITION when the holder's place is not currently
                // known, for example after removal. In that case the id falls back to the last
                // bound gameId.
                int childPosition = this.getAdapterPosition();
                //取被点击项的游戏id，无有效位置时沿用最后绑定的id
                int clickedGameId = childPosition != RecyclerView.NO_POSITION
                        ? mList.get(childPosition).getSelectId() : gameId;
                mItemClickListerner.onItemClick(v, arrayPosition, childPosition, clickedGameId);
            }
        }
    }

    public interface onItemClickListerner {
        void onItemClick(View view, int position, int childPositon, int gameId);
    }

    public void setFocusText(String mFocusText) {
        this.mFocusText = mFocusText;
    }
}
