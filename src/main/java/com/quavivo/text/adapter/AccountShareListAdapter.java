/*
 * Shows account entries as rows with a game image, game name, amount and description. One of three
 * row layouts is chosen from an account-type string given at construction. That same string
 * decides the layout for every row. getItemViewType gives each position its own type, so
 * RecyclerView never reuses one row's holder at another position. The Context is taken from the
 * parent in onCreateViewHolder rather than passed in.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountDetialBean;
import com.liang530.utils.GlideDisplay;

import java.util.ArrayList;
import java.util.List;

public class AccountShareListAdapter extends RecyclerView.Adapter {

    private List<AccountDetialBean> mList = new ArrayList<>();
    private String mAccountType;
    private Context mContext;

    /**
     * This constructor leaves mAccountType null, so the equals calls in onCreateViewHolder throw
     * on the first row; the two-argument constructor is the one that can create rows.
     */
    public AccountShareListAdapter() {
    }

    public AccountShareListAdapter(List<AccountDetialBean> list, String mAccountType) {
        this.mList = list;
        this.mAccountType = mAccountType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;

        mContext = parent.getContext();

        // The match against the three strings is exact and case-sensitive. Any other value leaves
        // v null, and v.getLayoutParams() then throws NullPointerException.
        if (mAccountType.equals("OFFCIAL_ACCOUNT_TYPE"))
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_share_official_account, null);
        else if (mAccountType.equals("PLATFROM_ACCOUNT_TYPE"))

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_share_platform_account, null);
        else if (mAccountType.equals("USER_ACCOUNT_TYPE"))

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_share_user_account, null);


        // A view inflated without a parent has no layout params, so width MATCH_PARENT and height
        // WRAP_CONTENT are set here; params that already exist are edited in place.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        final AccountDetialBean orderAccount = mList.get(position);

        GlideDisplay.display(viewHolder.gameImg, orderAccount.getImg(), R.mipmap.ic_launcher);

        viewHolder.gameNameTxtV.setText(orderAccount.getGamename());
        // Prefixing with "" turns the value into a String, so a numeric amount is shown as text
        // and not taken as a string resource id. A null object value shows as "null".
        viewHolder.exchangeTxtV.setText("" + orderAccount.getMoney());
        viewHolder.descTxtV.setText("" + orderAccount.getContent());

        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mAccountType.equals("OFFCIAL_ACCOUNT_TYPE")) {

                } else if (mAccountType.equals("PLATFROM_ACCOUNT_TYPE")) {

                } else if (mAccountType.equals("USER_ACCOUNT_TYPE")) {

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
        // Each position becomes its own view type, so holders are never shared between positions
        // and one is created per row. onCreateViewHolder ignores viewType.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        @BindView(R.id.gameImg)
        ImageView gameImg;
        @BindView(R.id.gameNameTxtV)
        TextView gameNameTxtV;

        @BindView(R.id.rent_layout)
        LinearLayout rentLayout;
        @BindView(R.id.tv_exchange)
        TextView exchangeTxtV;
        @BindView(R.id.tv_desc)
        TextView descTxtV;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
