/*
 * Shows a lease account's text description and its image list, both taken from the "accountClass"
 * argument. Once the lazy view is created, setupUI fills a scrollable text view and a four-column
 * image grid, hiding the grid when there are no images. No network calls are made.
 */
package com.quavivo.text.ui.fragment.account_share;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quavivo.text.R;
import com.quavivo.text.adapter.GameImageAdapter;
import com.quavivo.text.base.AutoLazyFragment;
import com.quavivo.text.bean.LeaseAccountBean;

public class LeaseAccountDescFragment extends AutoLazyFragment{
    @BindView(R.id.rcy_game_imgs)
    RecyclerView rcyGameImgs;
    @BindView(R.id.accountDescTxtV)
    TextView accountDescTxtV;

    private LeaseAccountBean.LeaseAccount mLeaseAccount;


    @Override
    protected String getPage() {
        return null;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_lease_account_desc);

        setupUI();
    }

    private void setupUI() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            mLeaseAccount= (LeaseAccountBean.LeaseAccount) bundle.getSerializable("accountClass");

        }
        // Lets the text view scroll a long description within its own bounds.
        accountDescTxtV.setMovementMethod(new ScrollingMovementMethod());

        if(mLeaseAccount!=null){
            accountDescTxtV.setText(mLeaseAccount.getContent());
        }
        // The grid is shown with four columns only when at least one image exists; with no account
        // or an empty list it is hidden and keeps no layout manager.
        if(mLeaseAccount!=null&&mLeaseAccount.getImglist()!=null&&mLeaseAccount.getImglist().size()>0){
            rcyGameImgs.setVisibility(View.VISIBLE);
            rcyGameImgs.setLayoutManager(new GridLayoutManager(getContext(),4));
        }else{
            rcyGameImgs.setVisibility(View.GONE);
        }
        // The adapter is set in both cases, receiving null when no account was passed.
        rcyGameImgs.setAdapter(new GameImageAdapter(mLeaseAccount!=null?mLeaseAccount.getImglist():null,true));
    }

}
