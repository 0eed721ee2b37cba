/*
 * Lays out groups of games, each row a heading label above a nested vertical RecyclerView of that
 * group's entries. groupList gives each row's heading text and sets the row count, and mList gives
 * the entries at the same index, so the two lists must be index-aligned. Every bind builds a fresh
 * child adapter that carries the row index and the current focus text. A heading shows only where
 * a row's label differs from the one above it, unless mVisiablePinYin hides them all.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.SelectRecycleGameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏选择器RecycleView适配器
 */
public class RecycleSelectGameAdapter extends RecyclerView.Adapter<RecycleSelectGameAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The outer index matches groupList, and each inner list feeds one row's child adapter. Both
     * constructors replace this initial empty list with the caller's list reference.
     */
    private List<List<SelectRecycleGameBean>> mList = new ArrayList<>();
    private List<String> groupList;
    private String mFocusText;//需要高亮的游戏名称
    /**
     * When true, every heading is set to GONE after the normal visibility choice. It is false
     * unless the four-argument constructor sets it.
     */
    private boolean mVisiablePinYin;

    public RecycleSelectGameAdapter(Context context, List<String> groupList, List<List<SelectRecycleGameBean>> list) {
        mContext = context;
        mList = list;
        this.groupList = groupList;
    }

    public RecycleSelectGameAdapter(Context context, List<String> groupList, List<List<SelectRecycleGameBean>> list, boolean visiablePinYin) {
        mContext = context;
        mList = list;
        this.groupList = groupList;
        mVisiablePinYin = visiablePinYin;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent can leave the root without layout params, so the block
        // below sets full width and content height in either case.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_game_item, null);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first row always shows its heading because there is no earlier label to compare
        // with.
        if (position == 0) {
            holder.firstPy.setVisibility(View.VISIBLE);
            holder.firstPy.setText(groupList.get(position));
            holder.mRecyclerView.setClickable(false);
            holder.mRecyclerView.setPressed(false);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The row index is handed to the child adapter as its group position, which it reports
            // back on every click.
            final RecycleSelectGameChildAdapter childAdapter = new RecycleSelectGameChildAdapter(mContext, mList.get(position), position);
            childAdapter.setFocusText(mFocusText);
            holder.mRecyclerView.setAdapter(childAdapter);
        } else {
            // For example, with labels "A", "A", "B", row 1 hides its heading and row 2 shows it.
            // INVISIBLE still keeps the heading's layout space, unlike GONE.
            if (groupList.get(position).equals(groupList.get(position - 1))) {
                holder.firstPy.setVisibility(View.INVISIBLE);
                holder.firstPy.setText(groupList.get(position));
                holder.mRecyclerView.setClickable(false);
                holder.mRecyclerView.setPressed(false);
                holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                final RecycleSelectGameChildAdapter childAdapter = new RecycleSelectGameChildAdapter(mContext, mList.get(position), position);
                childAdapter.setFocusText(mFocusText);
                holder.mRecyclerView.setAdapter(childAdapter);
            } else {
                holder.firstPy.setVisibility(View.VISIBLE);
                holder.firstPy.setText(groupList.get(position));
                holder.mRecyclerView.setClickable(false);
                holder.mRecyclerView.setPressed(false);
                holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                final RecycleSelectGameChildAdapter childAdapter = new RecycleSelectGameChildAdapter(mContext, mList.get(position), position);
                childAdapter.setFocusText(mFocusText);
                holder.mRecyclerView.setAdapter(childAdapter);
            }
        }
        // This runs last so that it overrides the VISIBLE or INVISIBLE set above.
        if (mVisiablePinYin) {
            holder.firstPy.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Rows are counted from groupList, so mList needs an entry for each index below this size.
        return groupList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_allgame_item)
        LinearLayout allGameItem;
        @BindView(R.id.tv_game_pinyin)
        TextView firstPy;
        @BindView(R.id.recycle_child)
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only rows bound after this call pass the new text to their child adapters. The adapter is
     * not notified here.
     */
    public void setFocusText(String mFocusText) {
        this.mFocusText = mFocusText;
    }
}
