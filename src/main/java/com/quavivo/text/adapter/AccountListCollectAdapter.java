/*
 * Shows one row holding three collect sections: official, platform and user accounts. Each section
 * hides when its list is empty and shows its items through its own nested AccountCollectAdapter.
 * Each bind creates fresh nested adapters over the three lists. getCancelMap then collects each
 * nested adapter's cancel list under a fixed key, so it needs the row to have been bound first.
 */
package com.quavivo.text.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.bean.OrderAccountBean;
import com.quavivo.text.util.Comm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountListCollectAdapter extends RecyclerView.Adapter {

    /**
     * These three lists are the caller's own and are handed to the nested adapters without
     * copying.
     */
    private List<OrderAccountBean.OrderAccount> mOfclLists = new ArrayList<>();
    private List<OrderAccountBean.OrderAccount> mPlatformLists = new ArrayList<>();
    private List<OrderAccountBean.OrderAccount> mUserLists = new ArrayList<>();

    private Context mContext;
    /**
     * Replaced on every bind of the single row. Cancel marks made before a rebind belong to the
     * old adapters and are lost.
     */
    private AccountCollectAdapter mUserAdapter;
    private AccountCollectAdapter mPlatformAdapter;
    private AccountCollectAdapter mOfclAdapter;

    public static final String OFFICIAL_MAP_CODE = "OFFICIAL_MAP_CODE";
    public static final String PLATFORM_MAP_CODE = "PLATFORM_MAP_CODE";
    public static final String USER_MAP_CODE = "USER_MAP_CODE";
    /**
     * The same map instance is returned by every getCancelMap call, refilled each time under the
     * three keys below.
     */
    private Map<String, List<OrderAccountBean.OrderAccount>> mCancelMap = new HashMap<>();


    public AccountListCollectAdapter(List<OrderAccountBean.OrderAccount> mOfclLists, List<OrderAccountBean.OrderAccount> mPlatformLists, List<OrderAccountBean.OrderAccount> mUserLists) {
        this.mOfclLists = mOfclLists;
        this.mPlatformLists = mPlatformLists;
        this.mUserLists = mUserLists;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The null parent leaves the inflated root without layout params, so the block below
        // normally builds full-width, wrap-height params itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_account_list_collect, null);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A section with no items is removed from layout with GONE rather than left as empty
        // space.
        if (mOfclLists.size() <= 0) {
            viewHolder.mOfficialLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mOfficialLayout.setVisibility(View.VISIBLE);
        }

        if (mPlatformLists.size() <= 0) {
            viewHolder.mPlatFormLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mPlatFormLayout.setVisibility(View.VISIBLE);
        }

        if (mUserLists.size() <= 0) {
            viewHolder.mUserLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mUserLayout.setVisibility(View.VISIBLE);
        }

        viewHolder.mOfclRcv.setLayoutManager(Comm.getNotScrollManager(mContext));
        // A new nested adapter starts with an empty cancel list, so every bind resets what the
        // user had un-collected in this section.
        mOfclAdapter = new AccountCollectAdapter(mOfclLists);
        viewHolder.mOfclRcv.setAdapter(mOfclAdapter);

        viewHolder.mPlatformRcv.setLayoutManager(Comm.getNotScrollManager(mContext));
        mPlatformAdapter = new AccountCollectAdapter(mPlatformLists);
        viewHolder.mPlatformRcv.setAdapter(mPlatformAdapter);

        viewHolder.mUserRcv.setLayoutManager(Comm.getNotScrollManager(mContext));
        mUserAdapter = new AccountCollectAdapter(mUserLists);
        viewHolder.mUserRcv.setAdapter(mUserAdapter);


        // These refresh calls ask the freshly attached adapters to lay out their current list
        // contents.
        mOfclAdapter.notifyDataSetChanged();
        mPlatformAdapter.notifyDataSetChanged();
        mUserAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The whole screen is a single row that contains the three sections.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With one fixed type, every bind reuses the same holder type.
        return 0;
    }

    /**
     * Must run after onBindViewHolder, since the three nested adapters only exist from then on.
     * The lists stored are the adapters' live ones, so later taps keep changing them.
     */
    public Map<String, List<OrderAccountBean.OrderAccount>> getCancelMap() {
        mPlatformAdapter.getCanCelList();
        mUserAdapter.getCanCelList();
        // Keys map to sections as follows: official to the official list's adapter, platform to
        // the platform adapter, user to the user adapter.
        mCancelMap.put(OFFICIAL_MAP_CODE,mOfclAdapter.getCanCelList());
        mCancelMap.put(PLATFORM_MAP_CODE, mPlatformAdapter.getCanCelList());
        mCancelMap.put(USER_MAP_CODE, mUserAdapter.getCanCelList());

        return mCancelMap;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.official_layout)
        LinearLayout mOfficialLayout;
        @BindView(R.id.ofcl_recyclerView)
        RecyclerView mOfclRcv;
        @BindView(R.id.platform_layout)
        LinearLayout mPlatFormLayout;
        @BindView(R.id.platform_recyclerView)
        RecyclerView mPlatformRcv;
        @BindView(R.id.user_layout)
        LinearLayout mUserLayout;
        @BindView(R.id.user_recyclerView)
        RecyclerView mUserRcv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
