package com.quavivo.text.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.GameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The super constructor gets no items. Count, items, views and the filter all come from mLists, so
 * these overrides must read the same list. A null list throws in getCount.
 */
public class AutoCompleteAdapter extends ArrayAdapter {
    private Context mContext;
    private int mResId;
    private List<GameBean> mLists = new ArrayList<>();

    public AutoCompleteAdapter(Context context, @LayoutRes int resource, List<GameBean> list) {
        super(context, resource);
        this.mLists = list;
        this.mContext = context;
        this.mResId = resource;
    }

    @Override
    public int getCount() {
        return mLists.size();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        GameViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            view = inflater.inflate(mResId, null);
            holder = new GameViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = ((GameViewHolder) view.getTag());
        }

        holder.gameTxtV.setText(mLists.get(position).getGamename());
        // The game id is kept as the text view's tag.
        holder.gameTxtV.setTag(mLists.get(position).getGameid());
        return view;
    }

    @Override
    @Nullable
    public Object getItem(int position) {
        return mLists.get(position);
    }

    /**
     * The server has already matched the games to the typed text, so the filter keeps all of
     * mLists. The inherited one would filter the empty base list and hide the suggestions.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = mLists;
                results.count = mLists.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }

    static class GameViewHolder {
        public TextView gameTxtV;

        GameViewHolder(View view) {
            gameTxtV = (TextView) view.findViewById(R.id.text_content);
        }
    }
}
