/*
 * Lists menu entries, using the MenuBean text, in a RecyclerView that sits inside a popup window
 * held by AccountAdapter. A tap on any entry closes that window. A tap on the first entry also
 * asks the shared OnFragmentChangeListener to show a new MyRecycleFragment.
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
import com.quavivo.text.ui.fragment.account_share.MyRecycleFragment;

import java.util.ArrayList;
import java.util.List;

public class AccountShareAdapter extends RecyclerView.Adapter  {

    private List<MenuBean> mLists = new ArrayList<>();
    /**
     * This field is static, so a listener set through any instance applies to every
     * AccountShareAdapter. It must be set before row 0 is tapped.
     */
    public static OnFragmentChangeListener mAccountInfoListener;
    private Context mContext;

    /**
     * This constructor leaves mContext null, but onCreateViewHolder inflates through mContext, so
     * rows can only be created after the two-argument constructor.
     */
    public AccountShareAdapter() {
    }

    public AccountShareAdapter(Context context, List<MenuBean> lists) {
        this.mContext = context;
        this.mLists = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A view inflated with no parent carries no layout params. The block below supplies full
        // width and content height so each entry spans the list, and it edits any existing params
        // in place.
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_lv_item, null);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new FuncViewHolder(v);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        FuncViewHolder viewHolder = (FuncViewHolder) holder;

        MenuBean bean = mLists.get(position);

        viewHolder.mTxtV.setText(bean.getText());

        viewHolder.mLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is dismissed on a tap on any entry, before the fragment switch.
                AccountAdapter.getInstance().mWindow.dismiss();
                if (position == 0) {
                    mAccountInfoListener.onShowView(new MyRecycleFragment());
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id only names the same entry while the list order is
        // unchanged.
        return position;
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public void setAccountInfoListener(OnFragmentChangeListener listener) {
        this.mAccountInfoListener = listener;
    }

    static class FuncViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sp_line1)
        public View mline;
        @BindView(R.id.lv_item_LL)
        public LinearLayout mLL;
        @BindView(R.id.text_content)
        public TextView mTxtV;

        FuncViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
