/*
 * Shows personal-center menu entries in a popup RecyclerView and turns a tap into a fragment
 * switch. Each row shows a MenuBean's text. A tap dismisses the popup held by AccountAdapter's
 * single instance and passes a new fragment, chosen by the row's position, to a listener kept in a
 * static field shared by every instance.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.listener.OnFragmentChangeListener;
import com.quavivo.text.ui.fragment.account_info.BindMailFragment;
import com.quavivo.text.ui.fragment.account_info.BindPhoneFragment;
import com.quavivo.text.ui.fragment.account_info.ChangePwdFragment;
import com.quavivo.text.ui.fragment.account_info.PsnCenterFragment;
import com.quavivo.text.ui.fragment.account_info.RealIdentityFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Delegate: PopupWindow listView点击事件
 */

public class PsnCenterFunctionLvAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /* listView每一项点击事件监听 */
    public static OnFragmentChangeListener mAccountInfoListener;

    public static String  PSN_CENTER_LV_CODE = "PSN_CENTER_LV_CODE";

    // item 数据源
    private List<MenuBean> mLists = new ArrayList<>();


    public PsnCenterFunctionLvAdapter() {
    }

    public PsnCenterFunctionLvAdapter(Context context, List<MenuBean> lists) {
        this.mContext = context;
        this.mLists = lists;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root without layout params from a parent.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.pop_lv_item, null);

        // If there are no params, new ones are attached; otherwise the existing ones are
        // overwritten. Either way the row fills the list width and wraps its content height.
        ViewGroup.LayoutParams llp = itemView.getLayoutParams();
        if (llp == null) {
            llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(llp);
        } else {
            llp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            llp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new FuncViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FuncViewHolder viewHolder = (FuncViewHolder) holder;
        final MenuBean menuBean = mLists.get(position);
        viewHolder.mTxtV.setText(menuBean.getText());
        // 取消最后一个线
        viewHolder.mline.setVisibility(mLists.size() - 1 == position ? View.INVISIBLE : View.VISIBLE);
        // The text is bound from the bean, but the action is chosen from the position alone, so
        // the fragment shown depends on list order, not on the bean.
        viewHolder.mLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the listener runs. AccountAdapter's window and
                // mAccountInfoListener must both exist by then, because neither is null-checked.
                AccountAdapter.getInstance().mWindow.dismiss();// 关闭子菜单窗口
                /*
                * 回调 Fragment 切换操作
                * */
                if (position == 0) {
                    // Positions 0 to 3 open personal center, change password, bind mail and bind
                    // phone. Any later position, e.g. 4 or 7, falls to the final branch and opens
                    // real identity.
                    mAccountInfoListener.onShowView(new PsnCenterFragment());
                } else if (position == 1) {
                    mAccountInfoListener.onShowView(new ChangePwdFragment());
                } else if (position == 2) {
                    mAccountInfoListener.onShowView(new BindMailFragment());
                } else if (position == 3) {
                    mAccountInfoListener.onShowView(new BindPhoneFragment());
                } else {
                    mAccountInfoListener.onShowView(new RealIdentityFragment());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    /**
     * Writes the static field, so this replaces the listener for every instance of this adapter.
     */
    public void setAccountInfoListener(OnFragmentChangeListener listener) {
        mAccountInfoListener = listener;
    }

    static class FuncViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_content)
        public TextView mTxtV;

        @BindView(R.id.lv_item_LL)
        public LinearLayout mLL;

        @BindView(R.id.sp_line1)
        public View mline;

        FuncViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
