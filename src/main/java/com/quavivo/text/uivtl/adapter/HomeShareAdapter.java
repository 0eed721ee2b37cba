/*
 * Shows only the header supplied by its base adapter: there is no row layout, nothing is bound,
 * and updateDataNotify drops the given data and passes null upward instead.
 */
package com.quavivo.text.uivtl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavivo.text.adapter.BaseHeaderAdapter;

import java.util.List;

public class HomeShareAdapter extends BaseHeaderAdapter<HomeShareAdapter.Holder, Object> {


    @Override
    protected int getNormalViewRes() {
        // Zero means no row layout resource; rows are not expected because shouldOnlyShowHeader
        // returns true.
        return 0;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        return new Holder(holderView);
    }

    @Override
    protected void bindDataOnHolder(Holder holder, Object dataBean) {

    }

    @Override
    protected boolean shouldOnlyShowHeader() {
        return true;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void updateDataNotify(List<Object> data, boolean isDataFromBeginning) {
        super.updateDataNotify(null, isDataFromBeginning);
    }


    class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
