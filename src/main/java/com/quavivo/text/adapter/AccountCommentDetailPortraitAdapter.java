/*
 * Shows lease comments in a header/footer list built on BaseHeaderAdapter. This class supplies the
 * row layout, the holder and the binding of a comment's user name, time, text and avatar. It also
 * supplies the item count that includes the header and footer.
 */
package com.quavivo.text.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.LeaseCommentBean;
import com.liang530.utils.GlideDisplay;
import com.makeramen.roundedimageview.RoundedImageView;

public class AccountCommentDetailPortraitAdapter extends BaseHeaderAdapter<AccountCommentDetailPortraitAdapter.Holder, LeaseCommentBean.LeaseComment> {


    @Override
    protected int getNormalViewRes() {
        return R.layout.item_account_detail_comment_portrait;
    }

    @Override
    protected Holder getViewHolderByType(View holderView, int viewType) {
        // Only view type 3 makes the holder look up its views. For other types the holder's fields
        // stay null, so bindDataOnHolder must only receive holders of type 3.
        return new Holder(holderView, viewType == 3);
    }

    @Override
    protected void bindDataOnHolder(Holder holder, LeaseCommentBean.LeaseComment dataBean) {

        // Each of the four fields is filled straight from the bean; the avatar is loaded by URL
        // into the rounded image.
        holder.mUsernameTv.setText(dataBean.getCommentUserName());
        holder.mCommentDateTv.setText(dataBean.getCommentTime());
        holder.mExpandTextView.setText(dataBean.getCommentContent());
        GlideDisplay.display(holder.mUserIconIv, dataBean.getUserHeadImg());
    }

    @Override
    public int getItemCount() {
        // With no list, the count covers only the header and footer. A header alone gives 1, and a
        // header with a footer gives 2.
        if (null == mList) {
            // without a header nothing is shown, not even the footer
            if (null == mHeader) {
                return 0;
            }
            return null == mFooter ? 1 : 2;
        }
        // For example, 5 comments with a footer and a header give 5 + 1 + 1 = 7 items. Without
        // either, the count is just the list size.
        int itemCount = mList.size() + (null == mFooter ? 0 : 1);
        itemCount = itemCount + (null == mHeader ? 0 : 1);
        return itemCount;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView mUsernameTv;
        TextView mCommentDateTv;
        TextView mExpandTextView;
        RoundedImageView mUserIconIv;

        Holder(View itemView, boolean findView) {
            super(itemView);
            if (findView) {
                mUserIconIv = (RoundedImageView) itemView.findViewById(R.id.user_icon_iv);
                mUsernameTv = (TextView) itemView.findViewById(R.id.username_tv);
                mExpandTextView = (TextView) itemView.findViewById(R.id.expand_text_view);
                mCommentDateTv = (TextView) itemView.findViewById(R.id.comment_date_tv);
            }

        }

    }
}
