/*
 * Lists player account cards, with an optional header view before the data and an optional footer
 * view after it. Position 0 is the header when one is set, so getItemCount, getItemViewType and
 * getRealPosition must agree that a data index is the layout position minus one in that case.
 * updateDataNotify either replaces the list or appends a page to it. Binding sizes each card by
 * its image ratio, loads the avatar and first listed image with Glide, and opens
 * PlayerAccountDetailPortraitActivity on tap.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.bean.AccountDetialBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.uivtl.act.PlayerAccountDetailPortraitActivity;
import com.quavivo.text.view.RatioLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomePlayerAccountAdapter extends RecyclerView.Adapter<HomePlayerAccountAdapter.ViewHolder> {
    private Context mContext;
    private final int TYPE_NORMAL = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_HEADER = 2;
    private View mFooter = null;
    private View mHeader = null;
    private List<AccountDetialBean> mList;

    public HomePlayerAccountAdapter() {

    }

    public View getHeader() {
        return mHeader;
    }

    public void setHeader(View header) {
        mHeader = header;
    }

    public View getFooter() {
        return mFooter;
    }

    public void setFooter(View footer) {
        // The footer gets match-parent width and wrap-content height before it is stored; the
        // header keeps the layout params it arrives with.
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooter = footer;
    }

    /**
     * Layout is an optional header at 0, the data, then an optional footer at the end. The last
     * position reports footer only when a footer is set, and position 0 reports header only when
     * a header is set.
     */
    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and five items the count is 7: position 0 is TYPE_HEADER, 6 is
        // TYPE_FOOTER, 1 to 5 TYPE_NORMAL. The footer test runs first, so a footer alone over an
        // empty list makes position 0 TYPE_FOOTER.
        if (mFooter == null && mHeader == null) {
            return TYPE_NORMAL;
        }
        if (mFooter != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        if (mHeader != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        mContext = parent.getContext();

        // Header and footer views serve directly as the itemView, built with isItem false so their
        // child-view fields stay null.
        if (viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooter, false);
        }
        if (viewType == TYPE_HEADER) {
            return new ViewHolder(mHeader, false);
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_home_player_share, parent, false);
        return new ViewHolder(inflate, true);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Header and footer rows return before any of those null fields are touched.
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        // Uses the holder's layout position, not the argument; with a header, layout position 3
        // maps to list index 2.
        int realPosition = getRealPosition(holder);
        final AccountDetialBean bean = mList.get(realPosition);

        // The float cast keeps the fraction: 300 wide by 400 high gives 0.75, where integer
        // division would give 0.
        holder.mWrapperRatioLayout.setPicRatio((float) bean.getImgwidth() / bean.getImgheight());
        // Both branches set visibility, so a recycled holder never keeps the overlay from an
        // earlier row.
        if (bean.getImgwidth() == 0) {
            holder.mReadFl.setVisibility(View.VISIBLE);
            holder.mReadedCountTv.setText(String.valueOf(bean.getBrowser_count()));
        } else {
            holder.mReadFl.setVisibility(View.GONE);
        }

        holder.mGameNameTv.setText(bean.getGamename());
        holder.mUsernameTv.setText(bean.getUsername());
        holder.mEquipmentTv.setText("装备：" + bean.getProps());
        holder.mTimeTv.setText(bean.getUptime());
        holder.mViewedCountTv.setText(String.valueOf(bean.getBrowser_count()));
        // The avatar URL is used as given, without the AppApi.BASE prefix applied to the backdrop.
        if (!TextUtils.isEmpty(bean.getImg())) {
            Glide.with(mContext)
                    .load(bean.getImg())
                    .placeholder(R.color.active_bg)
                    .into(holder.mUserIconRiv);
        }
        // Cancels a backdrop load still running for this holder's previous row so it cannot
        // overwrite the new image.
        if (holder.mBackTarget != null) {
            Glide.clear(holder.mBackTarget);
            holder.mBackTarget = null;
        }
        // Only the first listed image is shown; a null or empty list, or an empty first entry,
        // starts no load.
        if (bean.getImglist() != null && bean.getImglist().size() > 0 && !TextUtils.isEmpty(bean.getImglist().get(0))) {
            holder.mBackTarget = Glide.with(mContext)
                    .load(bean.getImglist().get(0).startsWith("/") ? AppApi.BASE + bean.getImglist().get(0) : bean.getImglist().get(0))
                    .placeholder(R.color.active_bg)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.mBackImageRiv.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            holder.mBackImageRiv.setImageDrawable(errorDrawable);
                        }
                    });
        }
        // With 10 items, indexes 8 and 9 hide the divider and 0 to 7 show it.
        holder.mDividerView.setVisibility(realPosition == mList.size() - 1 || realPosition == mList.size() - 2 ? View.GONE : View.VISIBLE);

        holder.mAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Long.parseLong throws NumberFormatException if child_acc_id is null or not
                // numeric.
                PlayerAccountDetailPortraitActivity.start(mContext, Long.parseLong(bean.getChild_acc_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 even with a header or footer set; otherwise each set extra view adds
        // one.
        return mList != null ? mList.size() + (mFooter == null ? 0 : 1) + (mHeader == null ? 0 : 1) : 0;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeader == null ? position : position - 1;
    }

    public void updateDataNotify(List<AccountDetialBean> list, boolean isMore) {
        // With isMore and a stored list, the items are added into that stored object, the one a
        // caller passed earlier; otherwise the given list replaces it, even for isMore when
        // nothing was stored.
        if (isMore && mList != null) {
            mList.addAll(list);
        } else {
            mList = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Applies only when both header and footer are set and the layout manager is a staggered
        // grid.
        if (mFooter != null && mHeader != null && lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Position 0 and the last position span all columns; every other holder gets false,
            // which resets a recycled holder that was once full span.
            p.setFullSpan(holder.getLayoutPosition() == getItemCount() - 1 || holder.getLayoutPosition() == 0);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout mReadFl;
        RoundedImageView mBackImageRiv;
        RoundedImageView mUserIconRiv;
        TextView mGameNameTv;
        TextView mUsernameTv;
        TextView mEquipmentTv;
        TextView mTimeTv;
        TextView mViewedCountTv;
        TextView mReadedCountTv;
        RatioLayout mWrapperRatioLayout;
        View mDividerView;
        RelativeLayout mAccountLayout;
        /**
         * Target of the latest backdrop load, kept so the next bind can clear it.
         */
        SimpleTarget<GlideDrawable> mBackTarget;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mReadFl = (FrameLayout) itemView.findViewById(R.id.read_fl);
                mAccountLayout = (RelativeLayout) itemView.findViewById(R.id.account_layout);
                mBackImageRiv = (RoundedImageView) itemView.findViewById(R.id.back_image_riv);
                mUserIconRiv = (RoundedImageView) itemView.findViewById(R.id.user_icon_riv);
                mUsernameTv = (TextView) itemView.findViewById(R.id.username_tv);
                mWrapperRatioLayout = (RatioLayout) itemView.findViewById(R.id.wrapper_ratio_layout);
                mGameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv);
                mEquipmentTv = (TextView) itemView.findViewById(R.id.equipment_tv);
                mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
                mViewedCountTv = (TextView) itemView.findViewById(R.id.viewed_count_tv);
                mReadedCountTv = (TextView) itemView.findViewById(R.id.readed_count_tv);
                mDividerView = itemView.findViewById(R.id.divider_view);
            }
        }
    }
}
