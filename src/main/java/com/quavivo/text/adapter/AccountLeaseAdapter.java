/*
 * Lists lease accounts with the game name, joined service names, shortened content and an hourly
 * price button. Tapping a row opens the lease detail screen with the account as an extra. Tapping
 * the price button opens a rent-time dialog only while the account's hours are under 24. mContext
 * is captured when a holder is created and later used by the click listeners.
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

public class AccountLeaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed to the constructor is used directly, so the caller's later changes appear
     * after a notify.
     */
    private List<LeaseAccountBean.LeaseAccount> mList = new ArrayList<>();

    /**
     * Set in onCreateViewHolder, which always runs before any bind of that holder, so the
     * listeners below find it set.
     */
    private Context mContext;

    public AccountLeaseAdapter() {
    }

    public AccountLeaseAdapter(List<LeaseAccountBean.LeaseAccount> mList, Context context) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflating against the parent without attaching keeps the layout's own params. The branch
        // below then overrides their size to full width and wrapped height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lease_account, parent, false);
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

        final AccountLeaseAdapter.ViewHolder vh = (AccountLeaseAdapter.ViewHolder) holder;
        // getItemCount returns the list size, so a bind never happens for an empty list. This
        // guard only short-circuits that case.
        if (mList.size() > 0) {
            final LeaseAccountBean.LeaseAccount bean = mList.get(position);
            vh.accountLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AccountLeaseDetailActivity.class);
                    // The bean is passed as an extra, which means LeaseAccount must be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("accountClass", bean);
                    mContext.startActivity(intent);
                }
            });
            vh.gameNameTxtV.setText(bean.getGamename());
            if (bean.getGameservice() != null) {
                if (!bean.getGameservice().equals("") && bean.getGameservice().length > 0) {
                    StringBuilder builder = new StringBuilder();
                    // Joins the service names with commas and no trailing separator. For example,
                    // {"s1", "s2", "s3"} becomes "s1,s2,s3", and a single name is shown as is.
                    for (int i = 0; i < bean.getGameservice().length; i++) {
                        if (i == bean.getGameservice().length - 1) {
                            builder.append(bean.getGameservice()[i]);
                        } else {
                            builder.append(bean.getGameservice()[i]);
                            builder.append(",");
                        }
                    }
                    vh.qfContentTxtV.setText(builder.toString());
                }
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                // Content over 25 characters is cut to its first 20 plus "...", so 30 characters
                // show as 23. Content of 25 characters or fewer is shown whole.
                if (bean.getContent().length() > 25) {
                    String accountDesc = bean.getContent().substring(0, 20) + "...";
                    vh.desTv.setText(accountDesc);
                } else {
                    vh.desTv.setText(bean.getContent());
                }
            }
            // The button shows the bean's wd value followed by the unit suffix.
            vh.stateBtn.setText(bean.getWd() + " V豆/h");
            vh.stateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A dialog is built only when getHours() is below 24. At 24 or more, the tap
                    // does nothing.
                    if (bean.getHours() < 24) {
                        new SelectRentTimeDialog(mContext, bean);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder only returns to the row it was made
        // for and its leftover text still belongs to that item.
        return position;
    }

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
