/*
 * Shows chat messages in list order. View type 1 is used for the user's own messages and 0 for all
 * others, so each type inflates its own right or left layout and holders are reused only within
 * one side. Binding fills name, text and time, and loads the avatar with GlideDisplay. A path
 * starting with "/" gets AppApi.BASE in front. updateDataNotify swaps the list and redraws all
 * rows.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountChatMsgBean;
import com.quavivo.text.http.AppApi;
import com.liang530.utils.GlideDisplay;

import java.util.List;

/**
 * 账号置换聊天消息列表：自己发的消息在右边，对方的在左边（user_type 为 1 表示自己发的）
 */
public class AccountChatMsgAdapter extends RecyclerView.Adapter<AccountChatMsgAdapter.MsgHolder> {
    /**
     * Public so other classes can compare a message's user_type against it.
     */
    public static final int USER_TYPE_SELF = 1;
    /**
     * View-type keys passed to onCreateViewHolder; they only need to differ from each other.
     */
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_SELF = 1;

    private List<AccountChatMsgBean.AccountChatMsg> mList;

    public AccountChatMsgAdapter(List<AccountChatMsgBean.AccountChatMsg> list) {
        mList = list;
    }

    public void updateDataNotify(List<AccountChatMsgBean.AccountChatMsg> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any user_type other than 1, for example 0 or 2, goes to the left layout.
        return mList.get(position).getUser_type() == USER_TYPE_SELF ? TYPE_SELF : TYPE_OTHER;
    }

    @Override
    public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_SELF
                ? R.layout.item_account_chat_msg_right : R.layout.item_account_chat_msg_left, parent, false);
        return new MsgHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgHolder holder, int position) {
        AccountChatMsgBean.AccountChatMsg msg = mList.get(position);
        holder.mNameTv.setText(msg.getUsername());
        holder.mContentTv.setText(msg.getContent());
        holder.mTimeTv.setText(msg.getMsg_time());
        String head = msg.getHeadImgNetUrl();
        // A null or empty URL shows the default head directly, without starting a load.
        if (TextUtils.isEmpty(head)) {
            holder.mHeadIv.setImageResource(R.drawable.default_user_head_img);
        } else {
            // For example, "/upload/a.png" becomes AppApi.BASE + "/upload/a.png", while a full URL
            // is passed unchanged.
            GlideDisplay.display(holder.mHeadIv, head.startsWith("/") ? AppApi.BASE + head : head, R.drawable.default_user_head_img);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty.
        return mList == null ? 0 : mList.size();
    }

    static class MsgHolder extends RecyclerView.ViewHolder {
        ImageView mHeadIv;
        TextView mNameTv;
        TextView mContentTv;
        TextView mTimeTv;

        MsgHolder(View itemView) {
            super(itemView);
            mHeadIv = (ImageView) itemView.findViewById(R.id.chat_head_iv);
            mNameTv = (TextView) itemView.findViewById(R.id.chat_name_tv);
            mContentTv = (TextView) itemView.findViewById(R.id.chat_content_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.chat_time_tv);
        }
    }
}
