/*
 * Lists server-name strings. A tap on a row passes its name to the registered listener, or does
 * nothing if none is set.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.listener.OnAutoCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏区服列表：点击某个区服，把区服名交给搜索页（OnAutoCompleteListener.getQFName）
 */
public class GameQFRcyAdapter extends RecyclerView.Adapter<GameQFRcyAdapter.QFViewHolder> {

    /** 监听对所有实例共用，搜索页注册一次即可 */
    private static OnAutoCompleteListener mListener;
    /**
     * The no-argument constructor keeps this empty list; the other constructor may replace it with
     * null, which getItemCount treats as empty.
     */
    private List<String> mList = new ArrayList<>();

    public GameQFRcyAdapter() {
    }

    public GameQFRcyAdapter(List<String> list) {
        mList = list;
    }

    public void setOnAutoCompleteListener(OnAutoCompleteListener listener) {
        // Assigns the static field, so calling this on any instance changes the listener for every
        // list already shown.
        mListener = listener;
    }

    @Override
    public QFViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_game_qf, parent, false);
        return new QFViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QFViewHolder holder, int position) {
        // Final so the click listener keeps this row's name; rebinding a reused holder installs a
        // new listener with the new name.
        final String name = mList.get(position);
        holder.qfNameTxtV.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.getQFName(name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class QFViewHolder extends RecyclerView.ViewHolder {
        TextView qfNameTxtV;

        QFViewHolder(View view) {
            super(view);
            qfNameTxtV = (TextView) view.findViewById(R.id.qfNameTxtV);
        }
    }
}
