/*
 * Shows the gift codes a user has received, with one inflated row for each entry of the gift list.
 * onCreateViewHolder inflates the row and forces full width and content height. The holder binds
 * its widgets through annotations when it is built. onBindViewHolder fills in the icon, game name,
 * receive time, gift name and end time and attaches click handlers. Tapping the look text opens a
 * dialog that shows the gift's code, and the download button forwards the tap to a download helper
 * only when one has been assigned.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.ui.dialog.GiftApplyDialogUtil;
import com.quavivo.text.util.DateUtil;
import com.quavivo.text.util.DownLoadUtil;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.refresh.mvc.AdvRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyGiftRcyAdapter extends RecyclerView.Adapter {
    /**
     * Overwritten on every bind, so it points to whichever row was bound last, not to any
     * particular position.
     */
    private GiftViewHolder mViewHolder;
    private int type;
    /**
     * Starts empty so getItemCount returns zero before any data arrives; the two-argument
     * constructor replaces it with the caller's list, which must not be null because getItemCount
     * calls size on it.
     */
    private List<GiftCodeBean.Gift> datas = new ArrayList<>();
    private Context context;
    private DownLoadUtil mDownLoadUtil;
    private AdvRefreshListener advRefreshListener;

    public MyGiftRcyAdapter(Context context) {
        this.context = context;
    }
    public MyGiftRcyAdapter(Context context, List<GiftCodeBean.Gift> datas) {
        this.context = context;
        this.datas = datas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_gift_item, parent, false);
        // Rows always span the parent's width and wrap their content's height, whether or not
        // inflation produced layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewHolder = (GiftViewHolder) holder;
        // position must be a valid index into the data list, otherwise get throws.
        final GiftCodeBean.Gift gift = datas.get(position);
        // The launcher mipmap is passed as the fallback image for the game icon.
        GlideDisplay.display(mViewHolder.gameImg,gift.getIcon(),R.mipmap.ic_launcher);
        mViewHolder.gameNameTxtV.setText(gift.getGamename());
        // The receive time and, further down, the end time go through the same trimming helper, so
        // both dates appear in one format.
        mViewHolder.receiveTimeTxtV.setText(DateUtil.subStringTime(gift.getObtaintime()));
        mViewHolder.giftTypeTxtV.setText(gift.getGiftname());
        mViewHolder.giftTypeTxtV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mViewHolder.lookTxtV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns the code into a String whatever type
                // the getter returns.
                GiftApplyDialogUtil.showApplyDialog(gift.getCode()+"",context);
            }
        });
        mViewHolder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no download helper is assigned, download taps do nothing.
                if (mDownLoadUtil != null) {
                    mDownLoadUtil.onBtnClick();
                }
            }
        });
        mViewHolder.validTxtV.setText(DateUtil.subStringTime(gift.getEnttime()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static
    class GiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gameImg)
        ImageView gameImg;
        @BindView(R.id.gameNameTxtV)
        TextView gameNameTxtV;
        @BindView(R.id.receiveTimeTxtV)
        TextView receiveTimeTxtV;
        @BindView(R.id.giftTypeTxtV)
        TextView giftTypeTxtV;
        @BindView(R.id.validTxtV)
        TextView validTxtV;
        @BindView(R.id.btnDownload)
        Button btnDownload;
        @BindView(R.id.lookTxtV)
        TextView lookTxtV;


        GiftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
