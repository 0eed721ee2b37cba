/*
 * Lists the account-center submenu inside the popup opened by AccountAdapter. A tap first
 * dismisses that popup through AccountAdapter.getInstance(). It then passes a new page to the
 * static listener, choosing the page by position alone: row 0 opens PaymentFragment and every
 * other row opens ActiveFragment, whatever its text. Because the listener is static, setting it on
 * one instance sets it for all.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.listener.OnFragmentChangeListener;
import com.quavivo.text.ui.fragment.active.ActiveFragment;
import com.quavivo.text.ui.fragment.pay.PaymentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Delegate: 账号中心子菜单（充值、活动）的点击事件
 */
public class AccountCenterAdapter extends RecyclerView.Adapter<AccountCenterAdapter.ItemHolder> {

    /* 子菜单每一项点击事件监听 */
    public static OnFragmentChangeListener mAccountInfoListener;

    private Context mContext;
    private List<MenuBean> mLists = new ArrayList<>();

    public AccountCenterAdapter() {
    }

    /**
     * The list is stored as given; getItemCount calls size on it, so it must not be null.
     */
    public AccountCenterAdapter(Context context, List<MenuBean> lists) {
        this.mContext = context;
        this.mLists = lists;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext comes from the two-argument constructor.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.pop_lv_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        holder.mTxtV.setText(mLists.get(position).getText());
        // Hides the divider only under the last row; for example, with two items, position 1 is
        // hidden. INVISIBLE keeps the row height unchanged.
        holder.mLine.setVisibility(position == mLists.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires that an AccountAdapter has been built and has created its popup.
                AccountAdapter.getInstance().mWindow.dismiss();// 关闭子菜单窗口
                // position is the value captured when the row was bound, not read again at click
                // time.
                if (position == 0) {
                    mAccountInfoListener.onShowView(new PaymentFragment());
                } else {
                    mAccountInfoListener.onShowView(new ActiveFragment());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public void setAccountInfoListener(OnFragmentChangeListener listener) {
        mAccountInfoListener = listener;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTxtV;
        View mLine;

        ItemHolder(View view) {
            super(view);
            mTxtV = (TextView) view.findViewById(R.id.text_content);
            mLine = view.findViewById(R.id.sp_line1);
        }
    }
}
