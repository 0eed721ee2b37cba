/*
 * Binds the account side bar: each row shows a MenuBean's icon and label, and a tap either opens a
 * popup beside the row holding a submenu list or, for a row with no submenu, builds the row's page
 * class and passes it to the fragment listener. Submenu lists are rebuilt on every tap from
 * string-array resources. The three-argument constructor stores itself in a static field so
 * submenu adapters can reach the popup and dismiss it. The fragment listener is also static, so it
 * is shared by every instance and must be set before a tap can switch pages.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.listener.OnFragmentChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号页左侧功能栏：有子菜单的项在旁边弹出子菜单窗口（mWindow），子菜单项由各自的Adapter切换Fragment；
 * 没有子菜单、但设了页面类的项直接通过监听切换到该Fragment
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.FuncHolder> {
    /** 弹出子菜单的功能项 */
    public static final String CODE_ACCOUNT_INFO = "account_info";
    /**
     * Codes are matched against MenuBean.getCode() in getSubMenuAdapter; any other code gets no
     * popup.
     */
    public static final String CODE_ACCOUNT_CENTER = "account_center";
    public static final String CODE_ACCOUNT_RECYCLE = "account_recycle";

    /**
     * Only the three-argument constructor writes this, so getInstance returns null until that
     * constructor has run at least once.
     */
    private static AccountAdapter sInstance;
    /* 直接切换Fragment的监听 */
    public static OnFragmentChangeListener mOnAccountListener;

    /** 当前的子菜单窗口 */
    public PopupWindow mWindow;
    private List<MenuBean> mLists = new ArrayList<>();
    private Context mContext;

    public AccountAdapter() {
    }

    public AccountAdapter(List<MenuBean> lists, String pageCode, Context context) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.mLists = lists == null ? new ArrayList<MenuBean>() : lists;
        this.mContext = context;
        // Registers this instance for getInstance; submenu adapters dismiss mWindow through it.
        sInstance = this;
    }

    /** 最近创建的功能栏（子菜单通过它关闭窗口） */
    public static AccountAdapter getInstance() {
        return sInstance;
    }

    public void setOnAccountListener(OnFragmentChangeListener listener) {
        // Writes the static field, so the listener set here replaces the one seen by every
        // AccountAdapter and is the one handed to the recycle submenu adapter when that popup is
        // built.
        mOnAccountListener = listener;
    }

    @Override
    public FuncHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the stored context, which only the three-argument constructor sets; the no-argument
        // constructor leaves it null.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_account_function, parent, false);
        return new FuncHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FuncHolder holder, int position) {
        final MenuBean menuBean = mLists.get(position);
        // An id of 0 means the bean has no icon resource, so no image is set.
        if (menuBean.getIconRscID() != 0) {
            holder.mIconIv.setImageResource(menuBean.getIconRscID());
        }
        // A text resource id wins over plain text; 0 falls back to getText().
        if (menuBean.getTextRscID() != 0) {
            holder.mNameTv.setText(menuBean.getTextRscID());
        } else {
            holder.mNameTv.setText(menuBean.getText());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submenu adapter and its string list are created on each tap, not cached.
                RecyclerView.Adapter subAdapter = getSubMenuAdapter(menuBean.getCode());
                if (subAdapter != null) {
                    showSubMenu(v, subAdapter);
                } else if (menuBean.getPageClass() != null && mOnAccountListener != null) {
                    try {
                        // newInstance needs an accessible no-argument constructor; any failure
                        // there, or a class that is not a Fragment, is caught and only printed, so
                        // the tap has no effect.
                        mOnAccountListener.onShowView((Fragment) menuBean.getPageClass().newInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    /**
     * Maps a row code to a new submenu adapter, or to null when the code has no submenu; calling
     * equals on the constant means a null code also returns null.
     */
    private RecyclerView.Adapter getSubMenuAdapter(String code) {
        if (CODE_ACCOUNT_INFO.equals(code)) {
            return new PsnCenterFunctionLvAdapter(mContext, subMenus(R.array.area3_psn_center_menu));
        } else if (CODE_ACCOUNT_CENTER.equals(code)) {
            return new AccountCenterAdapter(mContext, subMenus(R.array.area3_account_center_menu));
        } else if (CODE_ACCOUNT_RECYCLE.equals(code)) {
            AccountShareAdapter adapter = new AccountShareAdapter(mContext, subMenus(R.array.area3_account_recycle_menu));
            // Of the three submenus, only the recycle adapter is given the current fragment
            // listener here.
            adapter.setAccountInfoListener(mOnAccountListener);
            return adapter;
        }
        return null;
    }

    /**
     * Turns each string of the array, in order, into an enabled MenuBean carrying text only; an
     * empty array yields an empty list.
     */
    private List<MenuBean> subMenus(int arrayId) {
        List<MenuBean> list = new ArrayList<>();
        for (String text : mContext.getResources().getStringArray(arrayId)) {
            MenuBean bean = new MenuBean();
            bean.setText(text);
            bean.setEnable(true);
            list.add(bean);
        }
        return list;
    }

    /** 在功能项右侧弹出子菜单 */
    private void showSubMenu(View anchor, RecyclerView.Adapter adapter) {
        // Closes a popup left open from an earlier tap, so at most one submenu shows.
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
        View content = LayoutInflater.from(mContext).inflate(R.layout.pop_account_function, null, false);
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.pop_func_rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The focusable flag lets the popup take touch and key input, so a tap outside closes it
        // instead of reaching the bar.
        mWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background; PopupWindow needs a background for outside touches to dismiss
        // it.
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.setOutsideTouchable(true);
        // The x offset equal to the row width and the y offset of minus its height put the popup's
        // top-left at the row's top-right. For example, a 200x60 row gives offsets (200, -60).
        mWindow.showAsDropDown(anchor, anchor.getWidth(), -anchor.getHeight());
    }

    static class FuncHolder extends RecyclerView.ViewHolder {
        ImageView mIconIv;
        TextView mNameTv;

        FuncHolder(View view) {
            super(view);
            mIconIv = (ImageView) view.findViewById(R.id.account_func_iv);
            mNameTv = (TextView) view.findViewById(R.id.account_func_tv);
        }
    }
}
