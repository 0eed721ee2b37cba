/*
 * Creates a GridGameItem in code for each game and binds its bean into it. Item width is derived
 * from the list's width when the item is created.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavivo.text.bean.GameBean;
import com.quavivo.text.view.GridGameItem;

import java.util.List;

/**
 * 热门游戏推荐：横向的几个网格游戏（图标、名称、下载按钮）
 */
public class HotGameRcyAdapter extends RecyclerView.Adapter<HotGameRcyAdapter.HotGameHolder> {
    private List<GameBean> mGameBeanList;

    public HotGameRcyAdapter(List<GameBean> gameBeanList) {
        mGameBeanList = gameBeanList;
    }

    @Override
    public HotGameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GridGameItem item = new GridGameItem(parent.getContext());
        // 三个推荐平分一行
        int width = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        item.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HotGameHolder(item);
    }

    @Override
    public void onBindViewHolder(HotGameHolder holder, int position) {
        ((GridGameItem) holder.itemView).setGameBean(mGameBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty.
        return mGameBeanList == null ? 0 : mGameBeanList.size();
    }

    static class HotGameHolder extends RecyclerView.ViewHolder {
        HotGameHolder(View itemView) {
            super(itemView);
        }
    }
}
