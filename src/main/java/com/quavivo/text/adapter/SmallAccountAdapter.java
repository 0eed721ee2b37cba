/*
 * Lists the user's rented accounts, one row per AccountInfoBean.Account: game icon and name,
 * account name, servers, and a countdown to the rental end. Each holder owns one CountDownUtil. It
 * is dismissed and replaced with a new one on every bind, so each bind starts a timer for the
 * account it now shows. The renew button is shown only when the adapter's account type is "2" and
 * getHours() is below 24. Its click opens OfficialAccountDetialActivity in renew mode, using the
 * fragment's context.
 */
package com.quavivo.text.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liang530.utils.GlideDisplay;
import com.quavivo.text.R;
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.OfficialAccountDetialActivity;
import com.quavivo.text.util.CountDownUtil;
import com.quavivo.text.util.DateUtil;

import java.util.List;

/**
 * 我的小号（租到的账号）：游戏、账号、区服和剩余租用时间；不足24小时的可以续租
 */
public class SmallAccountAdapter extends RecyclerView.Adapter<SmallAccountAdapter.SmallViewHolder> {

    /**
     * Read only when the renew button is clicked, to get a context for starting the activity.
     */
    private Fragment mFragment;
    private List<AccountInfoBean.Account> mList;
    /** 子账号类型，与请求的 account_type 一致 */
    private String mAccountType;

    public SmallAccountAdapter(Fragment fragment, List<AccountInfoBean.Account> list, String accountType) {
        mFragment = fragment;
        mList = list;
        mAccountType = accountType;
    }

    @Override
    public SmallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach=false gives the row the parent's layout params while
        // leaving attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_small_account, parent, false);
        return new SmallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmallViewHolder holder, int position) {
        final AccountInfoBean.Account bean = mList.get(position);
        String icon = bean.getIcon();
        // An icon starting with "/" is treated as a path on the server and prefixed with
        // AppApi.BASE, so "/img/a.png" becomes BASE + "/img/a.png". Full urls and null pass
        // through unchanged.
        GlideDisplay.display(holder.gameImg, icon != null && icon.startsWith("/") ? AppApi.BASE + icon : icon,
                R.mipmap.ic_launcher);
        holder.gameNameTxtV.setText(bean.getGamename());
        holder.accountNameTxtV.setText(bean.getAccountname());
        String[] services = bean.getGameservice();
        // Joins server names with commas and no spaces, so {"S1","S2"} gives "S1,S2". A null array
        // yields an empty string, which also clears text left on a recycled row.
        StringBuilder builder = new StringBuilder();
        if (services != null) {
            for (int i = 0; i < services.length; i++) {
                if (i > 0) builder.append(",");
                builder.append(services[i]);
            }
        }
        holder.qfTxtV.setText(builder.toString());
        // Null only the first time a holder is bound; after that it holds the timer from the
        // previous bind.
        if (holder.countDown != null) {
            holder.countDown.dismiss();
        }
        holder.countDown = new CountDownUtil();
        // The end time arrives as a string and is turned into milliseconds for the countdown.
        holder.countDown.txtVCountDownTimer(holder.remainTimeTxtV, DateUtil.dateConverToMillis(bean.getEnd_time()));
        // Calling equals on the literal means a null account type simply hides the button. With
        // type "2", 23 hours shows the button and 24 hides it.
        holder.renewTxtV.setVisibility("2".equals(mAccountType) && bean.getHours() < 24 ? View.VISIBLE : View.GONE);
        holder.renewTxtV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the account id, the platform-account mode and the current hours of the
                // bean captured in this bind.
                OfficialAccountDetialActivity.startAccountDetailActAuvRenew(mFragment.getContext(), bean.getAccountId(),
                        OfficialAccountDetialActivity.AUV_PLATFORM_ACCOUNT, bean.getHours());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class SmallViewHolder extends RecyclerView.ViewHolder {
        ImageView gameImg;
        TextView gameNameTxtV;
        TextView accountNameTxtV;
        TextView qfTxtV;
        TextView remainTimeTxtV;
        TextView renewTxtV;
        /**
         * Created in onBindViewHolder, not in the constructor, and replaced on each bind.
         */
        CountDownUtil countDown;

        SmallViewHolder(View view) {
            super(view);
            gameImg = (ImageView) view.findViewById(R.id.gameImg);
            gameNameTxtV = (TextView) view.findViewById(R.id.gameNameTxtV);
            accountNameTxtV = (TextView) view.findViewById(R.id.accountNameTxtV);
            qfTxtV = (TextView) view.findViewById(R.id.qfTxtV);
            remainTimeTxtV = (TextView) view.findViewById(R.id.remainTimeTxtV);
            renewTxtV = (TextView) view.findViewById(R.id.renewTxtV);
        }
    }
}
