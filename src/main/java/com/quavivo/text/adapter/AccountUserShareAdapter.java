/*
 * Shows shared user accounts as picture cards, each sized by its image's width-to-height ratio,
 * with game name, share description and view count. A tap on a card first reports a view to the
 * server through browTotal. It then opens OfficialAccountDetialActivity for that release id
 * without waiting for the reply. The list can be replaced or extended after creation, and both
 * paths redraw every card. Each position is its own view type, so margins and listeners set while
 * binding one position stay with that position's holder.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.account.OfficialAccountDetialActivity;
import com.quavivo.text.view.RatioLayout;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUserShareAdapter extends RecyclerView.Adapter {

    private List<StaggeredAccountListBean.StaggeredAccountBean> mList = new ArrayList<>();

    private Context mContext;


    public AccountUserShareAdapter() {
    }

    /**
     * The given list is kept as is, not copied, and appendDataNotify later adds into that same
     * object.
     */
    public AccountUserShareAdapter(List<StaggeredAccountListBean.StaggeredAccountBean> list) {
        this.mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;
        // The Context captured here is later used by Glide and the tap handler. It is set before
        // any bind, because RecyclerView creates a holder before binding it.
        mContext = parent.getContext();

        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stagger_account_detail, null);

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

        final ViewHolder viewHolder = (ViewHolder) holder;

        final StaggeredAccountListBean.StaggeredAccountBean detialBean = mList.get(position);

        // Only the first two cards get a top margin of 50 pixels, since setMargins takes pixels.
        // Because getItemViewType gives each position its own holder, this margin does not carry
        // over to another card.
        if(position == 0 || position == 1){
            try {
                ViewGroup.MarginLayoutParams layoutParams;
                // Params that already hold margins are reused; otherwise they are copied into new
                // MarginLayoutParams, which keeps the width and height.
                if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                } else {
                    layoutParams = new ViewGroup.MarginLayoutParams(holder.itemView.getLayoutParams());
                }
                layoutParams.setMargins(0,50,0,0); // left, top, right, bottom
                holder.itemView.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The view-count request is sent and the detail screen is opened at once. A failed
                // count is only logged and does not stop the navigation.
                browTotal(String.valueOf(detialBean.getReleaseid()));

                OfficialAccountDetialActivity.startAccountDetailAct(mContext, String.valueOf(detialBean.getReleaseid()), 3);

            }
        });

        viewHolder.mGameNameTxtV.setText(detialBean.getGamename());
        viewHolder.mPropsTxtV.setText(detialBean.getShare_desc());
        // A count of 12, for example, shows as "12人浏览".
        viewHolder.mBrowserTxtV.setText(detialBean.getBrowser_count() + "人浏览");

        // The 1f makes the division floating point, so a 600 by 800 image gives a ratio of 0.75,
        // where integer division would give 0. A zero height gives Infinity, or NaN when the width
        // is zero as well.
        viewHolder.mRatioWrapper.setPicRatio(1f * detialBean.getImgwidth() / detialBean.getImgheight());

        // Only the first image is shown, so imglist must hold at least one entry. A leading "/"
        // marks a server-relative path, which gets AppApi.BASE in front.
        String url = detialBean.getImglist().get(0);

        Glide.with(mContext)
                .load(url.startsWith("/") ? AppApi.BASE + url : url)
                .placeholder(R.color.active_bg)
                .error(R.color.active_bg)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        viewHolder.mAccountImageRiv.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        viewHolder.mAccountImageRiv.setImageDrawable(errorDrawable);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards, because updateDataNotify accepts null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void updateDataNotify(List<StaggeredAccountListBean.StaggeredAccountBean> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, which is the caller's own list object if one was passed
     * in; with no current list, the given one is adopted. Either way every card is redrawn, not
     * only the new range.
     */
    public void appendDataNotify(List<StaggeredAccountListBean.StaggeredAccountBean> data) {
        if (mList != null){
            mList.addAll(data);
        }else {
            mList = data;
        }

        notifyDataSetChanged();
    }


    /**
     * Posts the release id, together with the common parameters from AppApi.getHttpParams(true),
     * to ACCOUNT_BROWSER_TOTAL. A reply counts as success only when its JSON code is 200, and
     * success is just logged. Unparsable JSON prints a stack trace, and a transport failure logs
     * the error number; neither one reaches the caller.
     */
    private void browTotal(final String account_id) {
        HttpParams params = AppApi.getHttpParams(true);
        params.put("releaseid", account_id);
        NetRequest.request(this).setParams(params).post(AppApi.ACCOUNT_BROWSER_TOTAL, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int i, String t, String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    if (jsonObject.getInt("code") == 200) {
                        Log.e("浏览量统计：", account_id+"\t"+"点击次数 +1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                Log.e("浏览量统计失败：", errorNo + "");
            }
        });
    }




    /**
     * The card's views, which ButterKnife.bind fills from the inflated row by id when the holder
     * is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.props_tv)
        TextView mPropsTxtV;
        @BindView(R.id.browser_tv)
        TextView mBrowserTxtV;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTxtV;
        @BindView(R.id.account_image_riv)
        RoundedImageView mAccountImageRiv;
        @BindView(R.id.pic_wrapper_rl)
        RatioLayout mRatioWrapper;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
