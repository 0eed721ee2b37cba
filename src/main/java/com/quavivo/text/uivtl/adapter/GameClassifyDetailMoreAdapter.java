/*
 * Lists GameBean items in a RecyclerView. Each row is a GameClassifyMoreItem that is given its
 * bean and opens the portrait game detail screen when tapped. The adapter keeps the caller's list
 * object: notifyDataChanged clears and appends to it in place, setData replaces it, and both
 * trigger a full rebind. Click handlers use a Context captured when a holder is created, which
 * RecyclerView does before it binds that holder.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavivo.text.bean.GameBean;
import com.quavivo.text.listener.IGameLayout;
import com.quavivo.text.uivtl.act.GameDetailPortraitActivity;
import com.quavivo.text.view.GameClassifyMoreItem;
import com.liang530.views.refresh.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class GameClassifyDetailMoreAdapter extends RecyclerView.Adapter implements IDataAdapter<List<GameBean>>{



    List<GameBean> mList = new ArrayList<>();
    /**
     * Set from the parent in onCreateViewHolder and read later by the row click listeners.
     */
    private Context mContext;

    public GameClassifyDetailMoreAdapter(List<GameBean> list){
        this.mList =  list;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view  = null;
        view = new GameClassifyMoreItem(parent.getContext());
        // Makes each row full width and as tall as its content. A view that has no params yet gets
        // new ones; existing params are changed in place instead.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null){
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }else{
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new GameClassifyDetailHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        GameClassifyDetailHolder gameListViewHolder = (GameClassifyDetailHolder)holder;
        final GameBean dataBean = this.mList.get(position);
        // Stores the holder's adapter position on the bean before the layout reads that bean.
        dataBean.setItemPosition(holder.getAdapterPosition());
        // Views that do not implement IGameLayout still get the click listener but no bean.
        if (holder.itemView instanceof IGameLayout){
            final IGameLayout gameLayout = (IGameLayout)holder.itemView;
            gameLayout.setGameBean(dataBean);
        }
        gameListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game id must parse as a long; a non-numeric id throws NumberFormatException
                // when tapped.
                GameDetailPortraitActivity.start(mContext,Long.parseLong(dataBean.getGameid()));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 and every later position gets type 1. onCreateViewHolder builds
        // the same item view for both.
        if (position > 0){
            return 1;
        }
        return 0;
    }

    @Override
    public void notifyDataChanged(List<GameBean> list, boolean isRefresh) {
        // With isRefresh true, 3 incoming beans leave exactly 3 rows. With false, they follow the
        // rows already shown.
        if (isRefresh) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<GameBean> beanList){
        this.mList = beanList;
        notifyDataSetChanged();
    }
    @Override
    public List<GameBean> getData() {
        return mList;
    }

    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }



    public class GameClassifyDetailHolder extends RecyclerView.ViewHolder{

        public GameClassifyDetailHolder(View view) {
            super(view);
        }
    }
}
