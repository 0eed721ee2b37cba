/*
 * Shows the "my functions" menu as rows from adapter_my_info_other_function and sends taps to the
 * matching screen. Each MenuBean supplies an icon resource, a text resource and a code. The code
 * picks the activity to start when the row is tapped. The separator line is hidden on the row
 * whose adapter position equals the last index of mList.
 */
package com.quavivo.text.uivtl.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.adapter.BaseHeaderAdapter;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.ui.activity.DownloadManagerActivity;
import com.quavivo.text.uivtl.act.HomePageActivity;
import com.quavivo.text.uivtl.act.MyCollectActivity;
import com.quavivo.text.uivtl.act.MyDialySignActivity;
import com.quavivo.text.uivtl.act.MyGiftActivity;
import com.quavivo.text.uivtl.act.MyRecycleActivity;
import com.quavivo.text.uivtl.act.MyShareActivity;

/**
 * 我的功能Adapter
 */

public class MyFunctionAdapter extends BaseHeaderAdapter<MyFunctionAdapter.FunctionHolder, MenuBean> {

    @Override
    protected int getNormalViewRes() {
        return R.layout.adapter_my_info_other_function;
    }

    @Override
    protected FunctionHolder getViewHolderByType(View holderView, int viewType) {
        return new FunctionHolder(holderView);
    }

    @Override
    protected void bindDataOnHolder(FunctionHolder holder, final MenuBean menuBean) {
        int imgId = menuBean.getIconRscID();
        int textId = menuBean.getTextRscID();
        // The icon is set as the view background, not as the image source. setText(int) looks up
        // the text resource id.
        holder.mFunctionIv.setBackgroundResource(imgId);
        holder.mFunctionNameTv.setText(textId);

        // Example: with three menu items, only the row at adapter position 2 hides its separator.
        // INVISIBLE keeps the line's space, so row heights stay equal. The else branch restores
        // the line when a recycled row is reused elsewhere.
        if (holder.getAdapterPosition() == mList.size() - 1) {
            holder.mSpLine.setVisibility(View.INVISIBLE);
        } else {
            holder.mSpLine.setVisibility(View.VISIBLE);
        }

        holder.function_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext must be a HomePageActivity, or this cast throws ClassCastException on
                // the tap.
                HomePageActivity activity = (HomePageActivity) mContext;
                // Codes are compared in this order, and getCode must not be null. A code that
                // matches none of the branches does nothing. The first four screens start for a
                // result with request codes 111, 222, 333 and 444, so their results come back to
                // HomePageActivity. The last two start without a result.
                if (menuBean.getCode().equals("dialy_sign")) {
                    activity.startActivityForResult(new Intent(mContext, MyDialySignActivity.class), 111);
                } else if (menuBean.getCode().equals("my_share")) {
                    activity.startActivityForResult(new Intent(mContext, MyShareActivity.class), 222);
                } else if (menuBean.getCode().equals("my_gift")) {
                    activity.startActivityForResult(new Intent(mContext, MyGiftActivity.class), 333);
                } else if (menuBean.getCode().equals("my_collect")) {
                    activity.startActivityForResult(new Intent(mContext, MyCollectActivity.class), 444);
                } else if (menuBean.getCode().equals("my_game")) {
                    mContext.startActivity(new Intent(mContext, DownloadManagerActivity.class));
                } else if (menuBean.getCode().equals("my_recycle")) {
                    mContext.startActivity(new Intent(mContext, MyRecycleActivity.class));
                }
            }
        });
    }

    static class FunctionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.function_iv)
        ImageView mFunctionIv;
        @BindView(R.id.function_name_tv)
        TextView mFunctionNameTv;
        @BindView(R.id.function_layout)
        RelativeLayout function_layout;
        @BindView(R.id.spLine)
        View mSpLine;

        public FunctionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
