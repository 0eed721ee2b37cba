/*
 * Shows picture thumbnails in one list: server pictures come first and local files follow, and
 * every item has a delete icon. Positions are split by the size of the network list. A position
 * below that size indexes the network list; any other position minus that size indexes the local
 * list. getItemCount adds the two sizes and treats a null list as empty. Each bind cancels the
 * holder's previous Glide load before starting a new one, and a delete tap reports whether the
 * item is local and its index within its own list.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

public class NetLocalScreenshotAdapter extends RecyclerView.Adapter<NetLocalScreenshotAdapter.ViewHolder> {

    protected final Context mContext;
    /**
     * Either list may be null, since the counts treat null as empty, but removeNetDataNotify calls
     * remove on the network list and so needs it non-null.
     */
    protected List<String> mNetData;
    protected List<String> mLocalData;
    private OnItemClickListener mOnItemClickListener;
    private OnMultiPicClickListener mOnMultiPicClickListener;


    public NetLocalScreenshotAdapter(Context context) {
        this(context, null, null);
    }

    public NetLocalScreenshotAdapter(Context context, List<String> netPicList,
                                     List<String> localPicList) {
        mContext = context;
        mNetData = netPicList;
        mLocalData = localPicList;
    }

    /**
     * Clears the same list objects the adapter holds, so lists the caller passed to the
     * constructor or the update methods are emptied as well.
     */
    public void clearData() {
        if (mNetData != null) {
            mNetData.clear();
        }
        if (mLocalData != null) {
            mLocalData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public NetLocalScreenshotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Every holder is built with isItem true, so both the thumbnail and the delete icon are
        // always looked up.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_pic_thumbnail, parent, false);
        return new ViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos1) {

        int lSize = mLocalData == null ? 0 : mLocalData.size();
        final int nSize = mNetData == null ? 0 : mNetData.size();

        holder.mDeleteIv.setVisibility(View.VISIBLE);

        // Network pictures come first, local pictures follow them
        final boolean isLocal = pos1 >= nSize;

        // Clearing the target stored by the previous bind stops an earlier, slower load from
        // landing on this recycled view after the new load starts.
        if (holder.mImageTarget != null) {
            Glide.clear(holder.mImageTarget);
        }
        if (isLocal) {
            // Example: with 3 network pictures, adapter position 4 maps to local index 1.
            int position = pos1 - nSize;
            holder.mImageTarget = Glide.with(mContext).load(new File(mLocalData.get(position)))
            .placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mImageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // If a local file fails to load, the placeholder colour stays in place of the
                    // image.
                    holder.mImageView.setImageResource(R.color.active_bg);
                }
            });
        } else {
            String url = mNetData.get(pos1);
            // Paths that start with a slash are made absolute by putting the API base in front;
            // any other string, such as a full URL, is loaded unchanged.
            url = url.startsWith("/") ? AppApi.BASE + url : url;
            holder.mImageTarget = Glide.with(mContext).load(url)
            .placeholder(R.color.active_bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    holder.mImageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    holder.mImageView.setImageResource(R.color.active_bg);
                }
            });
        }

        holder.mDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMultiPicClickListener != null) {
                    // The index is taken from getAdapterPosition at tap time rather than from the
                    // bound position, while nSize and isLocal keep their bind-time values; e.g.
                    // nSize 2 and a tap on adapter position 3 reports local index 1.
                    int position = isLocal ? (holder.getAdapterPosition() - nSize) : (holder.getAdapterPosition());
                    onDeleteClick(isLocal, position);
                }
            }
        });
    }

    /**
     * The caller has to check that the multi-picture listener is non-null first, because it is
     * called without a check here.
     */
    private void onDeleteClick(boolean isLocal, int position) {
        mOnMultiPicClickListener.onMultiPicClickListener(isLocal, position);
    }

    /**
     * Replaces the local list reference and redraws every row, because the local positions depend
     * on the network list size.
     */
    public void updateLocalDataNotity(List<String> datas) {
        mLocalData = datas;
        notifyDataSetChanged();
    }

    public void updateNetDataNotify(List<String> datas) {
        mNetData = datas;
        notifyDataSetChanged();
    }

    /**
     * Removing a network picture shifts every local item down one position, so the whole list is
     * refreshed instead of a single item.
     */
    public void removeNetDataNotify(int position) {
        mNetData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int lSize = mLocalData == null ? 0 : mLocalData.size();
        int nSize = mNetData == null ? 0 : mNetData.size();

        return lSize + nSize;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnMultiPicClickListener(OnMultiPicClickListener onMultiPicClickListener){
        mOnMultiPicClickListener = onMultiPicClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView mImageView;
        ImageView mDeleteIv;
        SimpleTarget<GlideDrawable> mImageTarget;

        /**
         * With isItem false both views stay null; this adapter always passes true.
         */
        public ViewHolder(View v, boolean isItem) {
            super(v);
            if (isItem) {
                mImageView = (RoundedImageView) v.findViewById(R.id.thumbnail_iv);
                mDeleteIv = (ImageView) v.findViewById(R.id.delete_iv);
            }
        }
    }

    /**
     * Gets the index within the matching network or local list, not the adapter position.
     */
    public interface OnMultiPicClickListener{
        void onMultiPicClickListener(boolean isLocal, int position);
    }
}
