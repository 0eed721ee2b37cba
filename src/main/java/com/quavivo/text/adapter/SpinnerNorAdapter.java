/*
 * Feeds a fixed array of strings to a spinner, using the platform's simple spinner layouts for the
 * closed view and for the drop-down rows. Both go through bindText, which reuses the recycled view
 * when one is given and otherwise inflates the requested layout.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 下拉框的普通文字选项，每项一行文字
 */
public class SpinnerNorAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mItems;

    public SpinnerNorAdapter(Context context, String[] items) {
        this.mContext = context;
        // A null array becomes an empty one, so getCount returns 0 and no method indexes a null
        // array.
        this.mItems = items == null ? new String[0] : items;
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public String getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View bindText(int layoutId, int position, View convertView, ViewGroup parent) {
        // The cast relies on the layout root, and any recycled view, being a TextView, which holds
        // for the two platform spinner layouts passed in here. A recycled view is reused as is,
        // whichever of the two layouts it came from.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        textView.setText(mItems[position]);
        return textView;
    }
}
