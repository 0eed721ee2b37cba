/*
 * Hosts the account-center screen: a vertical list of account functions from the application
 * object sits beside commLayout, a container that shows one fragment at a time. setupUI picks the
 * first fragment from the intent's "item" extra. onShowView swaps that fragment later, when an
 * adapter that was given this activity as its OnFragmentChangeListener asks for a new page. A
 * static getInstance hands the live screen to other code.
 */
package com.quavivo.text.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountAdapter;
import com.quavivo.text.adapter.AccountCenterAdapter;
import com.quavivo.text.adapter.PsnCenterFunctionLvAdapter;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.listener.OnFragmentChangeListener;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.fragment.account_info.BindMailFragment;
import com.quavivo.text.ui.fragment.account_info.PsnCenterFragment;
import com.quavivo.text.ui.fragment.pay.PaymentFragment;
import com.quavivo.text.view.HeadView;
import com.quavivo.text.view.RippleView;
import com.umeng.socialize.UMShareAPI;

public class AccountInfoActivity extends BaseAct implements OnFragmentChangeListener {

    @BindView(R.id.accountFuncRV)
    RecyclerView accountFuncRV;

    @BindView(R.id.commLayout)
    public LinearLayout commLayout;

    @BindView(R.id.headView)
    HeadView mHeadView;

    /**
     * Serves both as this screen's page code from getPage and as the code handed to
     * AccountAdapter, so both sides use one key.
     */
    public static final String ACCOUNT_INFO_CODE = "ACCOUNT_INFO_CODE";

    /**
     * Set in setupUI and cleared in onDestroy, so getInstance returns null until the first onCreate
     * has run and after that screen is destroyed.
     */
    private static AccountInfoActivity instance;
    public static OnFragmentChangeListener mAccountListener;
    public static AccountInfoActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding runs before setupUI because setupUI reads the bound views, which are null until
        // bind has run.
        ButterKnife.bind(this);
        setupUI();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected String getPage() {
        return ACCOUNT_INFO_CODE;
    }

    private void setupUI() {
        mHeadView.getTitleTxtV().setText(R.string.account_center);
        RippleView backImg = mHeadView.getLeftRv();
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosted views are cleared before this screen is finished.
                commLayout.removeAllViews();
                AccountInfoActivity.this.finish();
            }
        });

        accountFuncRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the function list held by the application object, this screen's
        // page code and this activity.
        accountFuncRV.setAdapter(new AccountAdapter(HsApplication.getInstance().getAccountFunctionLists(), ACCOUNT_INFO_CODE,this));

        setListener();
        instance = this;

        // Chooses the first page: no intent, or a missing or empty "item", gives
        // PsnCenterFragment; "cz" gives PaymentFragment; "mail" gives BindMailFragment; any other
        // value adds nothing, leaving commLayout empty until onShowView runs.
        Intent intent = getIntent();
        if(intent != null){
            String item = intent.getStringExtra("item");
            if(item == null || item.equals("")){
                getSupportFragmentManager().beginTransaction().add(R.id.commLayout, new PsnCenterFragment()).commit();
            }else if(item.equals("cz")){
                getSupportFragmentManager().beginTransaction().add(R.id.commLayout, new PaymentFragment()).commit();
            }else if(item.equals("mail")){
                getSupportFragmentManager().beginTransaction().add(R.id.commLayout,new BindMailFragment()).commit();
            }
        }else{
            getSupportFragmentManager().beginTransaction().add(R.id.commLayout, new PsnCenterFragment()).commit();
        }
    }

    /**
     * Callback from the adapters: clears commLayout's child views, then replaces the fragment in
     * that container so only the requested page remains; commit is asynchronous, so the new page
     * appears once the transaction runs.
     */
    @Override
    public void onShowView(Fragment fragment) {
        commLayout.removeAllViews();

        getSupportFragmentManager().beginTransaction().replace(R.id.commLayout, fragment).commit();
    }


    /**
     * Passes this activity to the listener setters of three adapter types, so onShowView is the
     * callback those setters receive.
     */
    private void setListener(){
        new PsnCenterFunctionLvAdapter().setAccountInfoListener(this);
        new AccountCenterAdapter().setAccountInfoListener(this);
        new AccountAdapter().setOnAccountListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Umeng's share API gets every result this screen receives, so a share or authorization
        // flow started from here can complete.
        super.onActivityResult(requestCode, resultCode, data);

        // 授权回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clears the pointer only if it still refers to this screen, so a newer
        // AccountInfoActivity created before this one is destroyed keeps its entry.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
