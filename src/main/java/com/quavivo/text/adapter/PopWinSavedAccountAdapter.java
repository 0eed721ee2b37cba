/*
 * Lists saved accounts for a popup in a RecyclerView, one text row per DisplaceAccountBean, and
 * reports taps through an optional item click listener. The context and list are fixed at
 * construction. getItemBean lets the listener map a reported position back to its bean.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.listener.OnItemClickListener;

import java.util.List;

public class PopWinSavedAccountAdapter extends RecyclerView.Adapter<PopWinSavedAccountAdapter.SavedAccountHolder> {
    private final Context mContext;
    private final List<DisplaceAccountBean> mData;

    private OnItemClickListener mOnItemClickListener;

    public PopWinSavedAccountAdapter(Context context, List<DisplaceAccountBean> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public DisplaceAccountBean getItemBean(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public SavedAccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its layout attributes
        // while the RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_saved_account, parent, false);
        return new SavedAccountHolder(view);
    }

    @Override
    public void onBindViewHolder(final SavedAccountHolder holder, int position) {
        DisplaceAccountBean bean = mData.get(position);
        TextView nameTv = ((TextView) holder.itemView.findViewById(R.id.account_name_tv));
        // Joins game, server and account name with " >> ". When the child account name is null or
        // empty the role name is used instead, e.g. "G >> S1 >> Hero".
        nameTv.setText(bean.getGamename() + " >> " + bean.getGameservice() + " >> " + (TextUtils.isEmpty(bean.getChild_acc_name()) ? bean.getRole_name() : bean.getChild_acc_name()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap does nothing. The position is read when the row is
                // tapped, so it reflects any moves since binding.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class SavedAccountHolder extends RecyclerView.ViewHolder {

        public SavedAccountHolder(View itemView) {
            super(itemView);
        }
    }
}
