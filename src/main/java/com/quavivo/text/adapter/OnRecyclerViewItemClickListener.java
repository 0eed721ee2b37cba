/*
 * Callback for a tapped view together with the data object of its row.
 */
package com.quavivo.text.adapter;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, Object data);
}
