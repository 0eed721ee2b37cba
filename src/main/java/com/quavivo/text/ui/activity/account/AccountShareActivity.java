/*
 * Hosts the account-sharing screen, which has a back button, a search button, a tab list built
 * from HsApplication's account-share function list, and a container commLayout that first shows a
 * LeaseAccountFragment. The tab adapter receives this activity, and onShowView replaces whatever
 * fragment is in commLayout. The page string set through setCurrentPage decides which search
 * screen the search button opens. A static instance field lets other code reach the live activity,
 * and onActivityResult forwards results to the one registered OnFragmentResultListener.
 */
package com.quavivo.text.ui.activity.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivo.text.R;
import com.quavivo.text.adapter.AccountAdapter;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.listener.OnFragmentChangeListener;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.activity.GameOrAccountSearchActivity;
import com.quavivo.text.ui.fragment.account_share.LeaseAccountFragment;
import com.quavivo.text.view.RippleView;

public class AccountShareActivity extends BaseAct implements OnFragmentChangeListener {

    /**
     * Code passed to AccountAdapter together with the function list when the tab list is built.
     */
    public static final  String               ACCOUNT_SHARE_CODE       = "ACCOUNT_SHARE_CODE";
    public static final  int                  REQUEST_CODE_CHOOSE_PHOTO = 1001;
    @BindView(R.id.backImg)
    RippleView                                backImg;
    @BindView(R.id.searchImg)
    ImageView                                 searchImg;
    @BindView(R.id.msgImg)
    ImageView                                 msgImg;
    @BindView(R.id.accountFuncRV)
    RecyclerView                              accountFuncRV;
    @BindView(R.id.commLayout)
    LinearLayout                              commLayout;
    @BindView(R.id.ll_accoutShare_header)
    LinearLayout                              accoutShareHeader;
    /**
     * Null until setCurrentPage is called. In that case the search button takes the else branch
     * and sends a null catalog extra.
     */
    public String mCurrentPage;
    /**
     * Points at the last instance that ran onCreate. It is null until then and after that instance is destroyed.
     */
    private static AccountShareActivity instance;

    /**
     * Only one listener is kept, so each call to setListerner replaces the previous one.
     */
    private OnFragmentResultListener mListerner;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupUI, which uses the bound views. instance is published only
        // after the UI has been set up.
        ButterKnife.bind(this);
        setupUI();
        instance = this;
    }
    public static AccountShareActivity getInstance(){
        return instance;
    }

    @Override
    protected void onDestroy() {
        // The pointer is cleared only if it still refers to this instance. An older instance
        // destroyed after a newer one's onCreate therefore leaves the newer pointer alone.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_share;
    }

    @Override
    protected String getPage() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setupUI() {
        Drawable leftIc = getResources().getDrawable(R.drawable.back_icon);
        // setCompoundDrawables draws only drawables that already have bounds, so the icon is given
        // its intrinsic size first.
        leftIc.setBounds(0, 0, leftIc.getIntrinsicWidth(), leftIc.getIntrinsicHeight());
        backImg.setTextColor(this.getResources().getColor(R.color.text_color));
        backImg.setCompoundDrawables(leftIc, null, null, null);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 导航栏布局
        searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calling equals on the literal is null-safe. Only the exact lease-account page
                // opens the lease search, and every other value, including null, opens the general
                // search with the page as the catalog extra.
                if("LEASE_ACCOUNT_PAGE".equals(getCurrentPage())){
                    Intent intent = new Intent(AccountShareActivity.this, SearchLeaseAcccountActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(AccountShareActivity.this, GameOrAccountSearchActivity.class);
                    intent.putExtra("catalog", getCurrentPage());
                    startActivity(intent);
                }

            }
        });
        // 设置标签栏
        accountFuncRV.setLayoutManager(new LinearLayoutManager(this));
        // The tab list is fed from the application-wide function list. Right after it, the lease
        // fragment is added to commLayout as the default page.
        AccountAdapter accountAdapter = new AccountAdapter(HsApplication.getInstance().getAccountShareFunctionLists(),ACCOUNT_SHARE_CODE,this);
        accountFuncRV.setAdapter(accountAdapter);
        // 默认显示租号页面
        getSupportFragmentManager().beginTransaction().add(R.id.commLayout,new LeaseAccountFragment()).commit();

        setListener();
    }

    private void setListener() {

        AccountAdapter accountAdapter = new AccountAdapter();
        accountAdapter.setOnAccountListener(this);
    }

    @Override
    public void onShowView(Fragment fragment) {

        // Any views left in commLayout are cleared before the replace. commit only schedules the
        // transaction, so the new fragment appears later on the main thread.
        commLayout.removeAllViews();
        // 设置Fragment到布局中显示
        getSupportFragmentManager().beginTransaction().replace(R.id.commLayout,fragment).commit();
    }

    public  String getCurrentPage(){
        return mCurrentPage;
    }
    public void setCurrentPage(String currentPage){
        this.mCurrentPage=currentPage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dropped when no listener has been registered.
        if(mListerner != null){
            mListerner.OnFragmentResult(requestCode,resultCode,data);
        }
    }

    public void setListerner(OnFragmentResultListener listerner){
        this.mListerner=listerner;
    }

    public interface OnFragmentResultListener{
        void OnFragmentResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the header does not shift when search
     * is hidden.
     */
    public void setSearchImg(boolean show){
        if(show){
            searchImg.setVisibility(View.VISIBLE);
        }else {
            searchImg.setVisibility(View.INVISIBLE);
        }
    }
}
