/*
 * Inflates one comment layout per row and fills it from a LeaseComment bean. The star value
 * arrives as a string and is parsed to a float for StarBar. The avatar shows a default image when
 * the URL is empty, and a path starting with "/" gets AppApi.BASE in front.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liang530.utils.GlideDisplay;
import com.quavivo.text.R;
import com.quavivo.text.bean.LeaseCommentBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.view.StarBar;

import java.util.List;

/**
 * 租号评论列表：评论人头像、昵称、星级、时间和内容
 */
public class AccountLeaseCommentAdapter extends RecyclerView.Adapter<AccountLeaseCommentAdapter.CommentViewHolder> {

    /**
     * Stored as given and never replaced; null counts as an empty list.
     */
    private List<LeaseCommentBean.LeaseComment> mList;

    public AccountLeaseCommentAdapter(List<LeaseCommentBean.LeaseComment> list) {
        mList = list;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the portrait game-detail comment row layout, so the ids looked up in the holder
        // must exist in it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detail_comment_potrait, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        LeaseCommentBean.LeaseComment bean = mList.get(position);
        holder.usernameTv.setText(bean.getCommentUserName());
        // For example, "4.5" sets 4.5 stars; a non-numeric string makes parseFloat throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(bean.getStarNumber())) {
            holder.starBar.setStarMark(Float.parseFloat(bean.getStarNumber()));
        }
        holder.timeTv.setText(bean.getCommentTime());
        holder.contentTv.setText(bean.getCommentContent());
        String head = bean.getUserHeadImg();
        // A null or empty URL shows the default head without starting a load.
        if (TextUtils.isEmpty(head)) {
            holder.userIconIv.setImageResource(R.drawable.default_user_head_img);
        } else {
            // For example, "/img/u.png" is loaded as AppApi.BASE + "/img/u.png"; a full URL is
            // used unchanged.
            GlideDisplay.display(holder.userIconIv, head.startsWith("/") ? AppApi.BASE + head : head,
                    R.drawable.default_user_head_img);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty.
        return mList == null ? 0 : mList.size();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView usernameTv;
        StarBar starBar;
        TextView timeTv;
        TextView contentTv;
        ImageView userIconIv;

        CommentViewHolder(View view) {
            super(view);
            usernameTv = (TextView) view.findViewById(R.id.username_tv);
            starBar = (StarBar) view.findViewById(R.id.avg_star_sb);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            contentTv = (TextView) view.findViewById(R.id.comment_content_tv);
            userIconIv = (ImageView) view.findViewById(R.id.user_icon_riv);
        }
    }
}
