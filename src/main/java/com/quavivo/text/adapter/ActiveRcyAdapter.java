/*
 * Backs a vertical tab list in which each row shows a MenuBean's icon and text, read from resource
 * ids. On first bind the row at position 0 is marked selected. Tapping a row first passes its
 * position to the optional item listener. The row's code string then picks one of four fragments,
 * which is handed to the static fragment-change listener. mCurrentFragment records which fragment
 * was last shown, so tapping the tab that is already showing builds nothing new, and the listener
 * must be set through setmOnFragmentChangeListener before any tap that switches fragments.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.listener.OnFragmentChangeListener;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.ui.fragment.active.DialySignFragment;
import com.quavivo.text.ui.fragment.active.ShareAccountRcyFragment;
import com.quavivo.text.ui.fragment.active.ShareAppFragment;
import com.quavivo.text.ui.fragment.active.VipEntranceFragment;

import java.util.ArrayList;
import java.util.List;

public class ActiveRcyAdapter extends RecyclerView.Adapter {

    /**
     * Values stored in mCurrentFragment and checked by the click handler to tell which fragment is
     * already showing.
     */
    public static final int DAILY_SIGN_FRAGMENT = 1;
    public static final int SHARE_APP_FRAGMENT = 2;
    public static final int VIP_ENTRANCE_FRAGMENT = 3;
    public static final int SHARE_ACCOUNT_RECYCLE_FRAGMENT = 4;
    private static ActiveRcyAdapter instance;
    /**
     * Set from the constructor. The two-argument constructor passes 1 (DAILY_SIGN_FRAGMENT), so
     * tapping daily_sign first does nothing until another tab has been shown.
     */
    public int mCurrentFragment;
    /**
     * Static, so one listener serves every adapter instance. The click handler calls it without a
     * null check.
     */
    public static OnFragmentChangeListener mOnFragmentChangeListener;
    private Fragment mFragment;
    private String mCode;
    private boolean mfirstInit = true;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public static void setmOnFragmentChangeListener(OnFragmentChangeListener onFragmentChangeListener) {
        mOnFragmentChangeListener = onFragmentChangeListener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaced by the constructor's list reference. Only the no-argument constructor keeps this
     * empty list, and getItemCount returns 0 if a null list was passed.
     */
    private List<MenuBean> mLists = new ArrayList<>();

    public static ActiveRcyAdapter getInstance() {
        return instance;
    }

    public ActiveRcyAdapter() {
    }

    public ActiveRcyAdapter(Fragment fragment, List<MenuBean> lists) {
        this(fragment, lists, 1);
    }

    public ActiveRcyAdapter(Fragment fragment, List<MenuBean> list, int mcurrentfragment) {
        mFragment = fragment;
        mLists = list;
        mCurrentFragment = mcurrentfragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The row is inflated with no parent, so the root's XML layout params are not created and
        // getLayoutParams is normally null. The branch below then gives the row full width and
        // content height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_active_right_tab, null);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new ActiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ActiveViewHolder vh = (ActiveViewHolder) holder;
        MenuBean menuBean = mLists.get(position);
        int imgId = menuBean.getIconRscID();
        vh.tabIconIv.setImageResource(imgId);
        vh.textView.setText(menuBean.getTextRscID());
        // Highlights the first tab so that one tab looks selected before the user taps anything.
        if (mfirstInit && position == 0) {
            vh.wrapperFl.setSelected(true);
        }
        // A new listener is set on every bind and captures this bind's position and menuBean, so a
        // recycled row reacts for the item it now shows.
        vh.wrapperFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//模拟recyclerview 的 item点击
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
                // Codes are compared with equals on getCode(), so a null code throws here. A code
                // matching none of the four branches only reaches the item listener.
                if (menuBean.getCode().equals("share_app")) {
                    if (mCurrentFragment != SHARE_APP_FRAGMENT) {
                        mOnFragmentChangeListener.onShowView(new ShareAppFragment());
                        mCurrentFragment = SHARE_APP_FRAGMENT;
                    }

                } else if (menuBean.getCode().equals("daily_sign")) {
                    if (mCurrentFragment != DAILY_SIGN_FRAGMENT) {
                        mOnFragmentChangeListener.onShowView(new DialySignFragment());
                        mCurrentFragment = DAILY_SIGN_FRAGMENT;
                    }

                } else if (menuBean.getCode().equals("recycle")) {
                    if (mCurrentFragment != SHARE_ACCOUNT_RECYCLE_FRAGMENT) {
                        mOnFragmentChangeListener.onShowView(new ShareAccountRcyFragment());
                        mCurrentFragment = SHARE_ACCOUNT_RECYCLE_FRAGMENT;
                    }

                } else if (menuBean.getCode().equals("vip_entrance")) {
                    if (mCurrentFragment != VIP_ENTRANCE_FRAGMENT) {
                        mOnFragmentChangeListener.onShowView(new VipEntranceFragment());
                        mCurrentFragment = VIP_ENTRANCE_FRAGMENT;
                    }
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Builds one MenuBean per string with only its text set. No icon id or code is assigned, so
     * onBindViewHolder has no icon or code to use for these beans.
     */
    private List<MenuBean> setList(String[] function) {
        List<MenuBean> lists = new ArrayList<>();
        for (int i = 0; i < function.length; i++) {
            MenuBean bean = new MenuBean();
            bean.setText(function[i]);
            lists.add(bean);
        }
        return lists;
    }

    /**
     * Gives the list a vertical LinearLayoutManager built from mContext, which is set only once
     * onCreateViewHolder has run.
     */
    private void setAdapter(RecyclerView lv, RecyclerView.Adapter adapter) {
        lv.setLayoutManager(new LinearLayoutManager(mContext));
        lv.setAdapter(adapter);
    }

    /**
     * The constructor fills the three fields through ButterKnife.bind, which uses the ViewBinding
     * class for this holder.
     */
    public static class ActiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_parent_fl)
        FrameLayout wrapperFl;
        @BindView(R.id.tab_name_tv)
        TextView textView;
        @BindView(R.id.tab_icon_iv)
        ImageView tabIconIv;

        ActiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
