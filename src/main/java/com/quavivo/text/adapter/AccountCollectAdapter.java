/*
 * Shows a list of order accounts as rows with an image, a money amount, content text and a collect
 * toggle. Each row starts out collected. Tapping the toggle adds the row's item to a cancel list
 * or takes it out again, and the owning screen reads that live list through getCanCelList. The
 * ViewHolder fills its fields through ButterKnife when it is created.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.OrderAccountBean;
import com.liang530.utils.GlideDisplay;

import java.util.ArrayList;
import java.util.List;

public class AccountCollectAdapter extends RecyclerView.Adapter {

    /**
     * The list is shared with the caller rather than copied, so changes the caller makes show up
     * after the next notify.
     */
    private List<OrderAccountBean.OrderAccount> mList = new ArrayList<>();

    private Context mContext;
    /**
     * Holds the items the user has un-collected. Membership is decided by the items' equals,
     * because contains and remove rely on it.
     */
    private List<OrderAccountBean.OrderAccount> mCanCelList = new ArrayList<>();

    public AccountCollectAdapter() {
    }

    public AccountCollectAdapter(List<OrderAccountBean.OrderAccount> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflating with a null parent leaves the root without layout params. The branch below
        // therefore usually creates new ones set to full width and wrapped height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_account_collect, null);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // Each position has its own view type (see getItemViewType), so a holder is only ever
        // rebound to the same item.
        final OrderAccountBean.OrderAccount orderAccount = mList.get(position);
        GlideDisplay.display(viewHolder.gameImg, orderAccount.getImg(), R.mipmap.ic_launcher);
        viewHolder.exchangeTxtV.setText(orderAccount.getMoney() + "");
        viewHolder.descTxtV.setText(orderAccount.getContent() + "");
        // The tag holds the row's collected state as a Boolean. Each bind sets it from mCanCelList:
        // true unless the row is marked for cancelling.
        viewHolder.collectImgv.setTag(!mCanCelList.contains(orderAccount));
        viewHolder.collectImgv.setSelected(!mCanCelList.contains(orderAccount));
        // The listener captures this bind's holder and item, so a tap always acts on the row being
        // shown.
        viewHolder.collectImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set on every bind before any click can happen, so the unboxing here
                // always finds a Boolean.
                boolean isCollect = (boolean) viewHolder.collectImgv.getTag();
                viewHolder.collectImgv.setTag(!isCollect);
                // For example, a collected row (tag true) becomes tag false and unselected, and
                // its item joins mCanCelList. A second tap flips it back and removes the item.
                if (isCollect) {
                    viewHolder.collectImgv.setSelected(false);
                    mCanCelList.add(orderAccount);
                } else {
                    viewHolder.collectImgv.setSelected(true);
                    mCanCelList.remove(orderAccount);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a view type of its own, so RecyclerView never
        // reuses a holder across different positions.
        return position;
    }

    public List<OrderAccountBean.OrderAccount> getCanCelList() {
        // Returns the live list, not a copy, so later taps keep changing what the caller holds.
        return mCanCelList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gameImg)
        ImageView gameImg;
        @BindView(R.id.gameNameTxtV)
        TextView gameNameTxtV;
        @BindView(R.id.tv_exchange)
        TextView exchangeTxtV;
        @BindView(R.id.tv_desc)
        TextView descTxtV;
        @BindView(R.id.collectImgv)
        ImageView collectImgv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
