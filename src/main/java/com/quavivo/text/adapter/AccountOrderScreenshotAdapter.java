/*
 * Shows a list of picture paths as thumbnails in a RecyclerView, loading each one either from the
 * network through GlideDisplay or from a local file through Glide; the isNetPic flag, fixed at
 * construction, picks the path for every row. The caller supplies the list and can later replace
 * or empty it through updateData and clearData, each of which redraws every row. Unless
 * justDisplay is set, each row also reveals a delete icon whose tap shows a toast with the row's
 * position. Taps on the whole row go to an optional OnItemClickListener.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.OnItemClickListener;
import com.liang530.utils.GlideDisplay;

import java.io.File;
import java.util.List;

public class AccountOrderScreenshotAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private boolean mJustDisplay;
    private boolean mIsNetPic;
    private int mLayoutRes;
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Short form: the layout id of -1 makes onCreateViewHolder fall back to item_pic_thumbnail,
     * and both flags false mean local files with the delete icon shown.
     */
    public AccountOrderScreenshotAdapter(Context context, @Nullable List<String> data) {
        this(context, data, -1, false, false);
    }

    public AccountOrderScreenshotAdapter(Context context, @Nullable List<String> data,
                                  @LayoutRes int layoutResId, boolean justDisplay, boolean isNetPic) {
        super();
        this.mData = data;
        this.mContext = context;
        this.mIsNetPic = isNetPic;
        this.mLayoutRes = layoutResId;
        this.mJustDisplay = justDisplay;
    }

    /**
     * update data
     */
    public void updateData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the same list object the adapter was given, so the caller's list becomes empty too;
     * a null list is left alone, and the view still refreshes to zero rows.
     */
    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutRes > 0 ? mLayoutRes : R.layout.item_pic_thumbnail, null, false);
        if (!mJustDisplay) {
            rootView.findViewById(R.id.delete_iv).setVisibility(View.VISIBLE);
        }
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row's
        // views are reached through itemView.findViewById rather than stored fields.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(rootView) { };
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        if (mIsNetPic) {
            // Paths that start with "/" are treated as server-relative, so "/pic/a.png" becomes
            // AppApi.BASE + "/pic/a.png"; any other string is passed through as is.
            String url = mData.get(holder.getAdapterPosition());
            GlideDisplay.display((ImageView) holder.itemView.findViewById(R.id.thumbnail_iv),
                    url.startsWith("/") ? AppApi.BASE + url : url);
        } else {
            Glide.with(mContext)
                    .load(new File(mData.get(position)))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into((ImageView) holder.itemView.findViewById(R.id.thumbnail_iv));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

        if (!mJustDisplay) {
            holder.itemView.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "delete: "+holder.getAdapterPosition(), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not reached with it.
        return mData == null ? 0 : mData.size();
    }
}
