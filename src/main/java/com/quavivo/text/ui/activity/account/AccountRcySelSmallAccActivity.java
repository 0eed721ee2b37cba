/*
 * Lets the user pick one of their accounts for a single game from a picker wheel and posts the
 * choice on the event bus. onCreate binds the views, sets up the header, reads the game id from
 * the intent and requests the accounts. The success callback turns the accounts into beans, drops
 * those with a price of zero or less, preselects the first one, and fills the picker or shows the
 * empty state. Moving the picker overwrites the four selection fields, and the ensure button posts
 * them and closes the screen.
 */
package com.quavivo.text.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.bean.ShowSmallAccountEvent;
import com.quavivo.text.bean.SmallAccountBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.view.HeadView;
import com.quavivo.text.view.PickerView;
import com.quavivo.text.view.RippleView;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.switfpass.pay.MainApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountRcySelSmallAccActivity extends BaseAct {


    /**
     * Page key returned by getPage.
     */
    public static final String LOGIN_RECYCLE_SELECT_SMALL_ACCOUT_PAGE = "LOGIN_RECYCLE_SELECT_SMALL_ACCOUT_PAGE";

    @BindView(R.id.headView)
    HeadView mHeadView;
    @BindView(R.id.pickerView)
    PickerView mPickerView;
    @BindView(R.id.emptyView)
    TextView mEmptyView;

    /**
     * Game id from the launching intent; it defaults to 1 when the "gameId" extra is missing.
     */
    private int gameid;
    private List<AccountInfoBean.Account> mAccounts = new ArrayList<>();
    private List<SmallAccountBean> mSmallAccountList = new ArrayList<>();

    /**
     * The current selection. It is set from the first remaining account after loading and replaced
     * on each picker selection; these four fields are what the ensure button posts.
     */
    private String smallAccountName;
    private float smallAccountPrice;
    private int smallAccountId;
    private String[] smalGameQF;//游戏区服

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_rcy_sel_small_acc;
    }

    @Override
    protected String getPage() {
        return LOGIN_RECYCLE_SELECT_SMALL_ACCOUT_PAGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupUi();
        // Read before getSmallAccount, because the request sends it as the gameid parameter.
        gameid = getIntent().getIntExtra("gameId", 1);
        getSmallAccount();
        // The position indexes mSmallAccountList, the same list passed to the picker's setData, so
        // the selected row maps directly to its bean.
        mPickerView.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(int position) {
                smallAccountName = mSmallAccountList.get(position).getAccountName();
                smallAccountPrice = mSmallAccountList.get(position).getAccountPrice();
                smallAccountId = mSmallAccountList.get(position).getAccountId();
                smalGameQF = mSmallAccountList.get(position).getAccountQF();
            }
        });

    }

    public void setupUi() {
        mHeadView.getTitleTxtV().setText("选择小号");
        mHeadView.getMsgImg();
        RippleView backImg = mHeadView.getLeftRv();
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_ensure)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ensure:
                // Posts only when at least one account exists; with none, the screen closes
                // without sending an event.
                if (mSmallAccountList != null && mSmallAccountList.size() != 0) {
                    EventBus.getDefault().post(new ShowSmallAccountEvent(smallAccountName, smallAccountPrice, smallAccountId,smalGameQF));
                }
                finish();
                break;
        }
    }

    public void getSmallAccount() {

        // Dismissed in each of the three callbacks below.
        final LoadingDialog dialog = new LoadingDialog(this);
        HttpParams httpParams = AppApi.getHttpParams(true);
        // Narrows the shared account endpoint to one game; the game-list screen calls it without
        // gameid.
        httpParams.put("gameid", gameid);
        httpParams.put("account_type", 1);

        NetRequest.request(this).setParams(httpParams).get(AppApi.GET_CHILD_ACCOUNT, new
                HttpJsonCallBackDialog<AccountInfoBean>() {

                    @Override
                    public void onDataSuccess(AccountInfoBean data) {
                        super.onDataSuccess(data);
                        dialog.dismiss();

                        if (data != null) {
                            if (data.getData() != null) {
                                mAccounts.addAll(data.getData().getAccount_list());
                                if (mAccounts.size() > 0) {
                                    for (int i = 0; i < mAccounts.size(); i++) {
                                        SmallAccountBean bean = new SmallAccountBean();
                                        // parseInt throws NumberFormatException for a non-numeric
                                        // account id, which stops the callback before the picker
                                        // is filled.
                                        bean.setAccountId(Integer.parseInt(mAccounts.get(i).getAccountId()));
                                        bean.setAccountName(mAccounts.get(i).getAccountname());
                                        bean.setAccountPrice(mAccounts.get(i).getMoney());
                                        bean.setAccountQF(mAccounts.get(i).getGameservice());
                                        mSmallAccountList.add(bean);
                                    }
                                }

                                // 去掉价格不大于 0 的小号
                                Iterator<SmallAccountBean> iterator = mSmallAccountList.iterator();
                                // Removing through the iterator lets the list shrink during the
                                // loop without a ConcurrentModificationException; prices 0, 12.5
                                // and -1 leave only 12.5.
                                while (iterator.hasNext()) {
                                    SmallAccountBean student = iterator.next();
                                    if (student.getAccountPrice() <= 0) {
                                        iterator.remove();
                                    }
                                }

                                if (mSmallAccountList.size() > 0) {
                                    // Preselects the first remaining account so that pressing
                                    // ensure without touching the picker still posts a complete
                                    // choice.
                                    smallAccountName = mSmallAccountList.get(0).getAccountName();
                                    smallAccountPrice = mSmallAccountList.get(0).getAccountPrice();
                                    smallAccountId = mSmallAccountList.get(0).getAccountId();
                                    smalGameQF = mSmallAccountList.get(0).getAccountQF();
                                }

                                // When no accounts remain, the picker and the ensure button are
                                // hidden and the empty text is shown instead.
                                if (mSmallAccountList == null || mSmallAccountList.size() == 0) {
                                    mPickerView.setVisibility(View.GONE);
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    findViewById(R.id.btn_ensure).setVisibility(View.GONE);
                                } else {
                                    mPickerView.setData(mSmallAccountList);
                                }

                            }
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String data) {
                        dialog.dismiss();

                        // Any response code other than 200 produces the same empty state as an
                        // empty list.
                        if (code != 200) {
                            mPickerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                            findViewById(R.id.btn_ensure).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String
                            completionInfo) {
                        // Shows the library's error message through the application context, then
                        // switches to the empty state.
                        dialog.dismiss();

                        Toast.makeText(MainApplication.getContext(), strMsg, Toast.LENGTH_SHORT).show();
                        mPickerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        findViewById(R.id.btn_ensure).setVisibility(View.GONE);
                    }
                });
    }

}
