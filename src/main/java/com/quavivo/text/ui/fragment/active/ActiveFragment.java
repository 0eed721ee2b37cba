/*
 * Hosts a vertical list of activity menu items taken from HsApplication and a container that first
 * shows ShareAppFragment. Tapping an item marks the matching visible row as selected. The adapter
 * reaches onShowView through a static listener and swaps the child fragment in the container.
 * loginCallBack opens PsnCenterFragment when the user is not logged in.
 */
package com.quavivo.text.ui.fragment.active;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.adapter.ActiveRcyAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.bean.MenuBean;
import com.quavivo.text.listener.OnFragmentChangeListener;
import com.quavivo.text.listener.OnItemClickListener;
import com.quavivo.text.ui.fragment.account_info.PsnCenterFragment;
import com.quavivo.text.util.Comm;

import java.util.List;

public class ActiveFragment extends AutoLazyFragment implements OnFragmentChangeListener {
    public static final String ACTIVE_FG_CODE = "ACTIVE_FG_CODE";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activeLayout)
    LinearLayout activeLayout;

    private ActiveRcyAdapter mRcyAdapter;
    private List<MenuBean> mLists;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is inflated by hand, and ButterKnife binds the fields to that inflated view
        // before setupUI uses them.
        View v = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_active, null);
        setContentView(v);
        ButterKnife.bind(this, v);
        setupUI();
    }

    private void setupUI() {
        mLists = HsApplication.getInstance().getActiveFunctionLists();
        mRcyAdapter = new ActiveRcyAdapter(this, mLists, 2);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mRcyAdapter);

        // The first child fragment is added here; later ones replace it through onShowView.
        getChildFragmentManager().beginTransaction().add(R.id.activeLayout, new ShareAppFragment()).commit();

        mRcyAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only rows currently attached to the RecyclerView are updated. Each row is
                // selected exactly when its adapter position equals the tapped position.
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    recyclerView.getChildAt(i).setSelected(recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)) == position);
                }
            }
        });

        // The listener is stored statically on the adapter class, so the most recently set-up
        // ActiveFragment receives every onShowView call.
        ActiveRcyAdapter.setmOnFragmentChangeListener(this);
    }

    private void getAllFunctions() {
    }

    @Override
    public void onShowView(Fragment fragment) {
        // Existing views are removed and the child fragment replaced. commitAllowingStateLoss lets
        // this run even after state has been saved, although the change can be lost if that state
        // is restored.
        activeLayout.removeAllViews();
        getChildFragmentManager().beginTransaction().replace(R.id.activeLayout, fragment).commitAllowingStateLoss();
    }

    @Override
    protected String getPage() {
        return null;
    }

    @Override
    public void loginCallBack(boolean isLogin, String param, String wd) {
        // Only the not-logged-in case does anything: it opens PsnCenterFragment in the commLayout
        // container.
        if (!isLogin) {
            Comm.startOtherFragment(this, new PsnCenterFragment(), null, R.id.commLayout, true);
        }
    }
}
