/*
 * Builds one of two custom item views in code, chosen by a flag fixed at construction. It binds
 * each through the IGameLayout interface, so binding works the same whichever view was built.
 * setData swaps the list, replacing null with an empty list, and redraws.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavivo.text.bean.GameBean;
import com.quavivo.text.listener.IGameLayout;
import com.quavivo.text.view.GameCenterItem;
import com.quavivo.text.view.GridGameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表：flag为"game"时每项是网格游戏（图标、名称、下载），其他时是游戏中心行（图标、名称、类型、简介、下载）
 */
public class GameInfoAadapter extends RecyclerView.Adapter<GameInfoAadapter.GameHolder> {
    public static final String FLAG_GAME = "game";

    private Context mContext;
    private List<GameBean> mGameBeanList;
    private String mFlag;

    public GameInfoAadapter(Context context, List<GameBean> gameBeanList, String flag) {
        mContext = context;
        mGameBeanList = gameBeanList == null ? new ArrayList<GameBean>() : gameBeanList;
        mFlag = flag;
    }

    /** 换成新的列表并刷新 */
    public void setData(List<GameBean> gameBeanList) {
        mGameBeanList = gameBeanList == null ? new ArrayList<GameBean>() : gameBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type because the choice depends only on mFlag: 1 for the
        // grid, 0 otherwise.
        return FLAG_GAME.equals(mFlag) ? 1 : 0;
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the constructor was given none.
        Context context = mContext == null ? parent.getContext() : mContext;
        View item = viewType == 1 ? new GridGameItem(context) : new GameCenterItem(context);
        // Grid cells wrap their width; game-centre rows fill the list width.
        int width = viewType == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        item.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GameHolder(item);
    }

    /**
     * Binding casts the row view to IGameLayout, so both GridGameItem and GameCenterItem must
     * implement it or a ClassCastException follows.
     */
    @Override
    public void onBindViewHolder(GameHolder holder, int position) {
        ((IGameLayout) holder.itemView).setGameBean(mGameBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return mGameBeanList.size();
    }

    static class GameHolder extends RecyclerView.ViewHolder {
        GameHolder(View itemView) {
            super(itemView);
        }
    }
}
