/*
 * Lists games as GameClassifyMoreItem rows. Each row shows its game through the IGameLayout
 * interface and opens GameDetailPortraitActivity for that game id when tapped. The adapter keeps
 * the list it is given by reference: notifyDataChanged appends to or refills that same list, while
 * setData swaps in another one. In the default mode at most four rows are shown, and the isMore
 * constructor shows all of them.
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

/**
 * 发现界面游戏分类的Adapter
 */
public class GameFindHotAdapter extends RecyclerView.Adapter implements IDataAdapter<List<GameBean>> {
    /**
     * The default empty list is replaced by both constructors.
     */
    List<GameBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * False unless the two-argument constructor sets it.
     */
    private boolean mIsMore;

    public GameFindHotAdapter(List<GameBean> list) {
        this.mList = list;

    }
    public GameFindHotAdapter(List<GameBean> list,boolean isMore) {
        this.mList = list;
        mIsMore = isMore;
    }

    @Override
    public int getItemCount() {
        // Without isMore: 0 games give a count of 0, 3 give 3, and 7 give 4.
        if (mIsMore) {
            return mList.size();
        }
        if(mList.size() == 0){
            return 0;
        }
        if (mList.size() > 0 && mList.size() < 5) {
            return mList.size();
        }

        return 4;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The item view is built in code, not inflated, so it may have no layout params yet; both
        // branches end with full width and wrap-content height.
        View view = new GameClassifyMoreItem(parent.getContext());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        return new GameClassifyDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameClassifyDetailHolder gameListViewHolder = (GameClassifyDetailHolder) holder;

        final GameBean dataBean = mList.get(position);
        // The bean records its position as taken from the holder's adapter position rather than
        // from the position argument.
        dataBean.setItemPosition(holder.getAdapterPosition());

        if (holder.itemView instanceof IGameLayout) {
            IGameLayout iGameLayout = (IGameLayout) holder.itemView;
            iGameLayout.setGameBean(dataBean);
        }

        gameListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Long.parseLong throws NumberFormatException at tap time if the game id is null
                // or not numeric; mContext was set in onCreateViewHolder.
                GameDetailPortraitActivity.start(mContext, Long.parseLong(dataBean.getGameid()));
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // The first row reports type 0 and all others type 1, but onCreateViewHolder builds the
        // same view for both.
        if (position > 0)
            return 1;
        else
            return 0;
    }


    @Override
    public void notifyDataChanged(List<GameBean> gameBeen, boolean isRefresh) {
        // A refresh clears the shared list in place before appending, so a caller that passed its
        // own list sees it emptied and refilled.
        if (isRefresh) {
            mList.clear();
        }
        mList.addAll(gameBeen);
        notifyDataSetChanged();
    }

    public void setData(List<GameBean> beanList) {
        // Stores the reference instead of copying it, so later notifyDataChanged calls modify
        // beanList itself.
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

    public class GameClassifyDetailHolder extends RecyclerView.ViewHolder {

        public GameClassifyDetailHolder(View view) {
            super(view);
        }
    }
}
