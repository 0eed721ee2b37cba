/*
 * Lists accounts that can be ordered, with one row for each entry showing the game icon, level,
 * server, props, worth and expiry date. Data comes in through updateData, which swaps in the list
 * and refreshes all rows; a null list shows no rows. Tapping a row opens the account detail
 * screen. Tapping the order button first runs an email check, and only on success, and only if a
 * submit listener is set, passes the account id parsed as a long to that listener.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.listener.OnSubmitListener;
import com.quavivo.text.ui.activity.account.OfficialAccountDetialActivity;
import com.quavivo.text.util.AccountShareUtil;
import com.liang530.utils.GlideDisplay;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OtherOfficialAccountAdapter extends RecyclerView.Adapter<OtherOfficialAccountAdapter.Holder> {
    private Context mContext;
    private List<OrderAccountBean.OrderAccount> mData;
    private OnSubmitListener mOnSubmitListener;

    public OtherOfficialAccountAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because no parent is passed, the inflater builds no layout params from the row root's
        // XML size attributes.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.official_account_item, null, false);
        Holder holder = new Holder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Reached only when getItemCount is non-zero, so mData is non-null here.
        OrderAccountBean.OrderAccount account = mData.get(position);
        holder.bindViewData(account);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public OnSubmitListener getOnSubmitListener() {
        return mOnSubmitListener;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    class Holder extends RecyclerView.ViewHolder {
        private final RoundedImageView mAccountGameIconRiv;
        private final TextView mGradeLevelTv;
        private final TextView mServerTv;
        private final TextView mPropsTv;
        private final TextView mDisplaceRequestWorthTv;
        private final TextView mExpireDateTv;
        private final Button mOrderBtn;

        Holder(View itemView) {
            super(itemView);
            mAccountGameIconRiv = (RoundedImageView) itemView.findViewById(R.id.account_game_icon_riv);
            mGradeLevelTv = (TextView) itemView.findViewById(R.id.grade_level_tv);
            mServerTv = (TextView) itemView.findViewById(R.id.server_tv);
            mPropsTv = (TextView) itemView.findViewById(R.id.props_tv);
            mDisplaceRequestWorthTv = (TextView) itemView.findViewById(R.id.displace_request_worth_tv);
            mExpireDateTv = (TextView) itemView.findViewById(R.id.expire_date_tv);
            mOrderBtn = (Button) itemView.findViewById(R.id.order_btn);
        }

        void bindViewData(final OrderAccountBean.OrderAccount data) {
            GlideDisplay.display(mAccountGameIconRiv, data.getImg());
            mGradeLevelTv.setText(data.getAcc_level());
            mServerTv.setText(data.getGameservice());
            mPropsTv.setText(data.getProps());
            // Subtracting the integer part detects a fraction: 12.5 is shown as "12.5", while 12.0
            // is rounded and shown as "12" without a trailing ".0".
            if (data.getMoney() - (int) data.getMoney() != 0) {
                mDisplaceRequestWorthTv.setText(String.valueOf(data.getMoney()));
            } else {
                mDisplaceRequestWorthTv.setText(String.valueOf(Math.round(data.getMoney())));
            }
            // The expiry is read as seconds since the epoch and multiplied by 1000 for Date's
            // milliseconds, then formatted as year-month-day in the device's default time zone.
            mExpireDateTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(data.getExpire_date() * 1000L)));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OfficialAccountDetialActivity.startAccountDetailAct(mContext, data.getAccountid(), 1);
                }
            });

            mOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AccountShareUtil.checkEmail(mContext, new AccountShareUtil.OnResultListener() {
                        @Override
                        public void onResult(boolean isSuccess, int requestCode) {
                            // Nothing is submitted when the email check fails or no submit
                            // listener has been set.
                            if (!isSuccess || mOnSubmitListener == null) return;
                            // parseLong throws NumberFormatException if the account id is not a
                            // plain decimal number.
                            mOnSubmitListener.onSubmit(v, Long.parseLong(data.getAccountid()));
                        }
                    });
                }
            });
        }

    }

    /**
     * Stores the given list itself, without copying it, and redraws every row.
     */
    public void updateData(List<OrderAccountBean.OrderAccount> data) {
        mData = data;
        notifyDataSetChanged();
    }
}
