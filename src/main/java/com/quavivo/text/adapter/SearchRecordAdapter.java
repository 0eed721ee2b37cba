/*
 * Shows past search keys as plain text rows and hands a tapped key back to whichever listener is
 * registered. Rows are built in code rather than inflated, sized from the screen density. Each
 * bind attaches a click handler that captures that row's key. The list passed to the constructor
 * is kept by reference, so changes to it appear only after the adapter is notified.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivo.text.R;

import java.util.List;

/**
 * 搜索记录列表：点击一条记录把它交给监听者重新搜索
 */
public class SearchRecordAdapter extends RecyclerView.Adapter<SearchRecordAdapter.RecordHolder> {

    /** 选中一条搜索记录 */
    public interface SearchHistRecordListener {
        /**
         * Receives the exact string shown in the tapped row.
         */
        void backSearchKey(String key);
    }

    private List<String> mRecords;
    /**
     * May stay null, in which case clicks do nothing.
     */
    private SearchHistRecordListener mListener;

    public SearchRecordAdapter(List<String> records) {
        mRecords = records;
    }

    public void setSearchHistRecordListener(SearchHistRecordListener listener) {
        mListener = listener;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts dp to pixels. At density 3 the 40 dp row becomes 120 px and the 15 dp side
        // padding 45 px. The int cast drops fractions, so 15 × 1.5 = 22.5 gives 22.
        float density = parent.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        // The single-argument setTextSize takes scaled pixels, so this follows the user's font
        // size setting.
        textView.setTextSize(14);
        textView.setTextColor(parent.getResources().getColor(R.color.black));
        return new RecordHolder(textView);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        // Final so the click listener can capture it. Every rebind replaces the listener, so a
        // recycled row reports the key it now shows, not the one it first showed.
        final String key = mRecords.get(position);
        ((TextView) holder.itemView).setText(key);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.backSearchKey(key);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so get() in onBindViewHolder is never reached.
        return mRecords == null ? 0 : mRecords.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        RecordHolder(View itemView) {
            super(itemView);
        }
    }
}
