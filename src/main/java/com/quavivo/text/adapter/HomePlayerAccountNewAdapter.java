/*
 * Feeds a RecyclerView with account beans, plus an optional header view at position 0 and an
 * optional footer view at the last position. getItemCount and getItemViewType derive positions
 * from mList and from which of mHeader and mFooter are set. onCreateViewHolder wraps the header or
 * footer view or inflates the item layout, and onBindViewHolder maps the adapter position back to
 * a list index through getRealPosition. Data enters through updateDataNotify, which either
 * replaces the list or appends to it. setHeader does not notify, so a header set after data
 * arrives appears only on the next refresh.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.bean.StaggeredAccountListBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.view.RatioLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomePlayerAccountNewAdapter extends RecyclerView.Adapter<HomePlayerAccountNewAdapter.ViewHolder> {

    /**
     * These are the view type codes; getItemViewType returns the literal 0 for the normal type.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_FOOTER=1;
    private final int TYPE_HEADER=2;


    /**
     * Optional extra views that occupy the first and last adapter positions; null means absent.
     */
    private View mFooter=null;
    private View mHeader=null;
    public View getHeader(){
        return mHeader;
    }

    /**
     * Does not notify; the header shows up on the next notifyDataSetChanged, e.g. from
     * updateDataNotify.
     */
    public void setHeader(View mHeader) {
        this.mHeader = mHeader;
    }

    public View getFooter(){
        return mFooter;
    }
    /**
     * Drops the footer and refreshes every item, so the last position goes back to being a normal
     * item.
     */
    public void removeFooterNotify(){
        mFooter=null;
        notifyDataSetChanged();
    }


    /**
     * The footer is forced to full width and its own height before it is stored; a null argument
     * throws at setLayoutParams.
     */
    public void setFooter(View mFooter) {
        ViewGroup.LayoutParams layoutParams;
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mFooter.setLayoutParams(layoutParams);
        this.mFooter = mFooter;
    }

    @Override
    public int getItemViewType(int position) {

        // With neither header nor footer every position is a normal item. Otherwise the last
        // position is the footer if one is set and position 0 the header if one is set.
        if(mFooter==null&&mHeader==null){
            return 0;
        }

        // The footer is checked first. With both set and an empty list the count is 2, so position
        // 1 is the footer and 0 the header; with only a footer and an empty list, position 0 is
        // the footer.
        if(mFooter!=null&&position==getItemCount()-1){
            return TYPE_FOOTER;
        }

        if(mHeader!=null&&position==0){
            return TYPE_HEADER;
        }




        return 0;
    }

    /**
     * The adapter keeps the caller's list itself, and load-more appends into it.
     */
    private List<StaggeredAccountListBean.StaggeredAccountBean> mList;
    private Context mContext;


    @Override
    public HomePlayerAccountNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context for inflation and Glide is taken from the parent here, so it is only set
        // once a holder has been created.
        mContext = parent.getContext();
        if(viewType==TYPE_FOOTER){
            // Header and footer holders skip the view lookup, so their fields stay null;
            // onBindViewHolder returns before touching them.
            ViewHolder holder = new ViewHolder(mFooter,false);
            return holder;
        }
        if(viewType==TYPE_HEADER){
            ViewHolder holder= new ViewHolder(mHeader,false);
            return holder;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_player_share, parent, false);
        ViewHolder holder = new ViewHolder(view,true);
        return holder;
    }


    public int getRealPosition(RecyclerView.ViewHolder viewHolder) {
        final int position = viewHolder.getLayoutPosition();
        // Subtracts the header slot, e.g. with a header, layout position 3 is list index 2; it
        // uses the holder's layout position rather than the bind argument.
        return mHeader == null ? position : position - 1;
    }


    @Override
    public void onBindViewHolder(HomePlayerAccountNewAdapter.ViewHolder holder, int position) {
        if(getItemViewType(position)==TYPE_FOOTER){
            return;
        }
        if(getItemViewType(position)==TYPE_HEADER){
            return;
        }
        final int pos =getRealPosition(holder);
        StaggeredAccountListBean.StaggeredAccountBean bean = mList.get(pos);
        // Width over height, e.g. 300 by 600 gives 0.5.
        holder.mWrapperRatioLayout.setPicRatio(bean.getImgwidth() / (float) bean.getImgheight());
        holder.mGameNameTv.setText(bean.getGamename());
        holder.mUsernameTv.setText(bean.getUsername());
        holder.mEquipmentTv.setText("装备：" + bean.getProps());
        holder.mTimeTv.setText(bean.getTime() + "");
        holder.mViewedCountTv.setText(String.valueOf(bean.getBrowser_count()));
        // Relative paths starting with "/" get AppApi.BASE prepended; absolute ones load as given.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            Glide.with(mContext).load(bean.getIcon().startsWith("/") ? (AppApi.BASE + bean.getIcon()) : bean.getIcon()).placeholder(R.color.active_bg).into(holder.mUserIconRiv);
        } else {
            // Loading null still goes through Glide, which clears any image left from the holder's
            // previous item and shows the placeholder colour.
            Glide.with(mContext).load((String) null).placeholder(R.color.active_bg).into(holder.mUserIconRiv);
        }

        if (bean.getImglist() != null && bean.getImglist().size() > 0 && !TextUtils.isEmpty(bean.getImglist().get(0))) {
            // The same "/" prefix rule applies to the first image; an absent or empty list falls
            // to the null load below.
            Glide.with(mContext).load(bean.getImglist().get(0).startsWith("/") ? (AppApi.BASE + bean.getImglist().get(0)) : bean.getImglist().get(0)).placeholder(R.color.active_bg).into(holder.mBackImageRiv);
        } else {
            Glide.with(mContext).load((String) null).placeholder(R.color.active_bg).into(holder.mBackImageRiv);
        }
        // Hides the divider on the last two list items, e.g. with 10 items on indexes 8 and 9; all
        // other items show it.
        holder.mDividerView.setVisibility(pos == mList.size() - 1||pos==mList.size()-2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // List size plus one each for header and footer; a null list gives 0 even when a header or
        // footer is set, so they only appear once data has arrived.
        return mList == null ? 0 :  mList.size()+(mFooter==null?0:1)+(mHeader==null?0:1);
    }

    public void updateDataNotify(List<StaggeredAccountListBean.StaggeredAccountBean> newList, boolean isLoadMore) {
        // Load-more appends to the current list. A first load, a refresh, or a load-more before
        // any list exists replaces it with newList, and a null newList on append throws in addAll.
        if (isLoadMore && mList != null) {
            mList.addAll(newList);
        } else {
            mList = newList;
        }
        notifyDataSetChanged();
    }


    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Full span is applied only when both header and footer are set, and then to position 0
        // and the last position so they stretch across all columns; with just one of them set,
        // spans are left untouched.
        if ((mFooter!=null && mHeader != null)) {
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(holder.getLayoutPosition()==getItemCount()-1||holder.getLayoutPosition()==0);
            }
        }
    }

    /**
     * Item holder; header and footer holders are built with needFbi false and keep all fields
     * null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView mBackImageRiv;
        RoundedImageView mUserIconRiv;
        TextView mUsernameTv;
        RatioLayout mWrapperRatioLayout;
        TextView mGameNameTv;
        TextView mEquipmentTv;
        TextView mTimeTv;
        TextView mViewedCountTv;
        View mDividerView;

        public ViewHolder(View itemView,boolean needFbi) {
            super(itemView);
            if(needFbi){
                mBackImageRiv = ((RoundedImageView) itemView.findViewById(R.id.back_image_riv));
                mUserIconRiv = ((RoundedImageView) itemView.findViewById(R.id.user_icon_riv));
                mUsernameTv = ((TextView) itemView.findViewById(R.id.username_tv));
                mWrapperRatioLayout = ((RatioLayout) itemView.findViewById(R.id.wrapper_ratio_layout));
                mGameNameTv = ((TextView) itemView.findViewById(R.id.game_name_tv));
                mEquipmentTv = ((TextView) itemView.findViewById(R.id.equipment_tv));
                mTimeTv = ((TextView) itemView.findViewById(R.id.time_tv));
                mViewedCountTv = ((TextView) itemView.findViewById(R.id.viewed_count_tv));

                mDividerView = itemView.findViewById(R.id.divider_view);
            }


        }
    }
}
