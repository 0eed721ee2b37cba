/*
 * Shows lease account beans as a list of cards, one per entry in mList. Each bind fills the game
 * name, the comma-joined game services, a shortened description and the hourly rate button.
 * Tapping the card opens AccountLeaseDetailActivity with the bean, and tapping the button builds a
 * SelectRentTimeDialog when the bean's hours are below 24. The context used for both actions is
 * captured from the parent in onCreateViewHolder.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.LeaseAccountBean;
import com.quavivo.text.ui.activity.account.AccountLeaseDetailActivity;
import com.quavivo.text.ui.dialog.SelectRentTimeDialog;

import java.util.ArrayList;
import java.util.List;

public class LeaseAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LeaseAccountBean.LeaseAccount> mList;
    private Context mContext;

    /**
     * Starts with an empty list, so getItemCount has a list to read before any data arrives.
     */
    public LeaseAccountAdapter() {
        mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference; mContext is assigned in onCreateViewHolder.
     */
    public LeaseAccountAdapter(List<LeaseAccountBean.LeaseAccount> mList, Context mContext) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lease_account, parent, false);
        // Forces match-parent width and wrap-content height, whether or not inflation attached
        // layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Guards against an empty list before indexing by position.
        if (mList.size() > 0) {
            final LeaseAccountBean.LeaseAccount bean = mList.get(position);
            viewHolder.accountLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AccountLeaseDetailActivity.class);
                    // The whole bean travels to the detail screen as the "accountClass" extra.
                    intent.putExtra("accountClass", bean);
                    mContext.startActivity(intent);
                }
            });
            viewHolder.gameNameTxtV.setText(bean.getGamename());
            if (bean.getGameservice() != null) {
                if (bean.getGameservice() != null && !bean.getGameservice().equals("")) {
                    // Joins the service names with commas and no trailing comma, e.g.
                    // ["A","B","C"] becomes "A,B,C"; an empty array leaves the text view as it
                    // was.
                    if (bean.getGameservice().length > 0) {
                        StringBuilder sBuilder = new StringBuilder();
                        for (int i = 0; i < bean.getGameservice().length; i++) {
                            if (i == bean.getGameservice().length - 1) {
                                sBuilder.append(bean.getGameservice()[i]);
                            } else {
                                sBuilder.append(bean.getGameservice()[i]);
                                sBuilder.append(",");
                            }
                        }
                        viewHolder.qfContentTxtV.setText(sBuilder.toString());
                    }
                }
            }

            // Content longer than 25 characters shows its first 20 plus "...", e.g. 30 characters
            // become 23. Shorter content is shown as it is.
            if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().length() > 25) {
                String s = bean.getContent().substring(0, 20) + "...";
                viewHolder.desTv.setText(s);
            } else {
                viewHolder.desTv.setText(bean.getContent());
            }

            // The button shows the bean's rate followed by a per-hour unit label.
            viewHolder.stateBtn.setText(bean.getWd() + " V豆/h");
            viewHolder.stateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built only for beans with fewer than 24 hours; otherwise the
                    // tap does nothing.
                    if (bean.getHours() < 24) {
                        SelectRentTimeDialog dialog = new SelectRentTimeDialog(mContext, bean);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the position as the view type, so every row is its own type and RecyclerView only
     * reuses a holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;

    }

    /**
     * Its views are filled by ButterKnife in the constructor through the matching view binding
     * class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accountLL)
        LinearLayout accountLL;
        @BindView(R.id.gameImg)
        ImageView gameImg;
        @BindView(R.id.gameNameTxtV)
        TextView gameNameTxtV;
        @BindView(R.id.qfContentTxtV)
        TextView qfContentTxtV;
        @BindView(R.id.tv_num_des)
        TextView desTv;
        @BindView(R.id.stateBtn)
        Button stateBtn;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
