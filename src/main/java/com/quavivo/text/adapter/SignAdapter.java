/*
 * Shows daily sign-in cells from SignBean data, drawing each one as signed or still open. The cell
 * whose index equals markCount is the only one given a click handler, and only while signing is
 * allowed and that day is not marked. Its click goes to the SignClickListener. setSignStateChanged
 * then moves markCount on by one, blocks further signing and redraws every cell.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.SignBean;

import java.util.List;

/**
 * 签到适配器
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignViewHolder> {
    private Context mContext;
    private List<SignBean.Sign> mData;
    /**
     * True until setData replaces it with the server's allow flag. setSignStateChanged sets it to
     * false.
     */
    private boolean mIsAllow = true;
    private int mCrtDay = 0;
    private SignViewHolder mHolder;

    public boolean isAllowSign() {
        return mIsAllow;
    }

    @Override
    public SignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflating with a null parent may leave no layout params, so full width and content
        // height are set below in either case.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_sign_item, null);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        SignViewHolder signViewHolder = new SignViewHolder(view);
        return signViewHolder;
    }

    @Override
    public void onBindViewHolder(SignViewHolder holder, int position) {
        final SignBean.Sign sign = mData.get(position);
        // The day label reads "第N天" (day N) and the reward text reads "10 V豆". The branch below
        // changes the reward text and image for a special box day.
        holder.dialyTxtV.setText("第" + sign.getDay() + "天");
        holder.wdTv.setText("10 V豆");
        if (sign.isSpecial_box()) {
            holder.signImg.setBackgroundResource(R.drawable.box_close_icon);
            holder.wdTv.setText("神秘礼包");
        }
        // A cell counts as signed if its index is below markCount or its own mark flag is set.
        // With markCount 3, cells 0 to 2 are drawn signed even when unmarked.
        if (position < markCount || sign.isMark()) {
            //已签到
            holder.signStateLL.setBackgroundResource(R.drawable.shape_circle_corner_signed_bg);
            holder.dialyTxtV.setText("已签到");
            holder.dialyTxtV.setTextColor(0xffc6c6c6);
            if (sign.isSpecial_box()) {
                holder.signImg.setBackgroundResource(R.drawable.sign_box_gray_img);
            } else {
                holder.signImg.setBackgroundResource(R.drawable.wd_gray_img);
            }
            holder.wdTv.setTextColor(0xffc6c6c6);
        } else {
            //虚位以待
            holder.signStateLL.setBackgroundResource(R.drawable.shape_circle_corner_sign_bg);
            // These colours were captured when the holder was built. Restoring them here undoes
            // the grey that a recycled, previously signed holder may still have.
            holder.dialyTxtV.setTextColor(holder.dialyDefaultColors);
            holder.wdTv.setTextColor(holder.wdDefaultColors);
            if (sign.isSpecial_box()) {
                holder.signImg.setBackgroundResource(R.drawable.box_close_icon);
            } else {
                holder.signImg.setBackgroundResource(R.drawable.wd_icon);
            }
        }
        // Only the cell at index markCount can be clicked. With markCount 3, cell 3 gets the
        // listener if it is unmarked and signing is allowed.
        if (!sign.isMark() && mIsAllow && position == markCount) {
            //添加签到点击事件
            holder.signStateLL.setBackgroundResource(R.drawable.shape_circle_corner_sign_bg);
            holder.itemView.setOnClickListener(mOnClickListener);
        } else {
            holder.signFL.setEnabled(false);
            // The listener is cleared so that a recycled holder does not keep a click handler from
            // an earlier position.
            holder.itemView.setOnClickListener(null);
        }
    }

    public void setData(SignBean data) {
        // data.getData() is read four times without a null check, so it must be present.
        // notifyDataSetChanged then redraws every cell.
        maxCount = data.getData().getMax_count();
        markCount = data.getData().getMark_count();
        mData = data.getData().getList();
        mIsAllow = data.getData().isAllow_sign();
        notifyDataSetChanged();
    }

    public List<SignBean.Sign> getData() {
        return mData;
    }

    /**
     * This is the number of days already signed, and also the index of the next cell that can be
     * signed.
     */
    private int markCount;
    private int maxCount;

    public int getMarkCount() {
        return markCount;
    }

    public void setSignClickListener(SignClickListener listener) {
        mSignClickListener = listener;
    }

    private SignClickListener mSignClickListener;

    /**
     * One shared instance is attached to whichever cell is signable. It ignores the tapped view
     * and only forwards the event when a listener is set.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSignClickListener != null) {
                mSignClickListener.onSignClick();
            }
        }
    };

    /**
     * The cell at the old markCount now falls below the new count and is drawn signed. With
     * mIsAllow false, no cell is clickable after the redraw.
     */
    public void setSignStateChanged() {
        markCount++;
        mIsAllow = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setData runs, mData is null and the list shows no cells.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    static class SignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.signFL)
        public FrameLayout signFL;
        @BindView(R.id.dialyTxtV)
        public TextView dialyTxtV;
        @BindView(R.id.wd_tv)
        public TextView wdTv;
        @BindView(R.id.signImg)
        public ImageView signImg;
        @BindView(R.id.awardImg)
        public ImageView awardImg;
        @BindView(R.id.signStateLL)
        public LinearLayout signStateLL;

        final ColorStateList dialyDefaultColors;
        final ColorStateList wdDefaultColors;

        SignViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // These are read right after binding, while the views still hold their layout-defined
            // colours, so each holder keeps its own defaults.
            dialyDefaultColors = dialyTxtV.getTextColors();
            wdDefaultColors = wdTv.getTextColors();
        }
    }

    public interface SignClickListener {
        void onSignClick();
    }
}
