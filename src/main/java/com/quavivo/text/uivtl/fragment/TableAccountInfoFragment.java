/*
 * View half of an MVP form for the account details of a listing: it turns taps and text edits into
 * presenter calls and shows what the presenter sends back. onViewCreated wires the listeners
 * first. It then builds TableAccountInfoPresenter with this view and the Model from the host
 * activity, which must implement TableAccountInfoModel.ModelHolder. mPresenter is assigned only in
 * setPresenter, so the presenter's constructor has to call it before start() runs. Game,
 * sub-account and server choices all go through showSelectDialog, which shows names and reports
 * the chosen index back to the matching presenter method.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.quavivo.text.listener.SimpleTextWatcher;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.contract.TableAccountInfoContract;
import com.quavivo.text.uivtl.dlg.CommonSearchListDialog;
import com.quavivo.text.uivtl.model.TableAccountInfoModel;
import com.quavivo.text.uivtl.presenter.TableAccountInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布界面基础 账号信息：选择游戏、小号、区服，填写等级、职业和密码
 */
public class TableAccountInfoFragment extends Fragment implements TableAccountInfoContract.View {
    @BindView(R.id.game_select_btn_rl)
    RelativeLayout mGameSelectBtnRl;    //选择游戏
    @BindView(R.id.game_tv)
    TextView mGameTv;   //游戏名称
    @BindView(R.id.subaccount_select_btn_rl)
    RelativeLayout mSubaccountSelectBtnRl;  //选择小号
    @BindView(R.id.subaccount_tv)
    TextView mSubaccountTv; //小号名称
    @BindView(R.id.server_tv)
    TextView mServerTv; //区服
    @BindView(R.id.level_input_et)
    EditText mLevelInputEt; //角色等级
    @BindView(R.id.class_input_et)
    EditText mClassInputEt; //职业
    @BindView(R.id.password_input_et)
    EditText mPasswordInputEt;  //账号密码
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Protected so subclasses that override initEvent or initServerEvent can reach it.
     */
    protected TableAccountInfoContract.Presenter mPresenter;
    /**
     * Holds the last loading dialog so stopLoading can dismiss it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * The selection dialog from the latest showSelectDialog call; row clicks dismiss it through
     * this field.
     */
    private CommonSearchListDialog mSelectDialog;

    protected int getLayoutRes() {
        return R.layout.fragment_table_account_info;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are ignored.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutRes(), null, false);
        // Fills the @BindView fields; the returned Unbinder clears them in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
        //创建Presenter，Model由所在Activity提供
        new TableAccountInfoPresenter(this, ((TableAccountInfoModel.ModelHolder) getActivity()).getModel());
        // Listeners are already attached when the presenter starts, so anything it fills in
        // reaches the watchers.
        mPresenter.start();
    }

    protected void initEvent() {
        mGameSelectBtnRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.selectGame();
            }
        });
        mSubaccountSelectBtnRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.selectAccount();
            }
        });
        // A separate hook, so a subclass can change how the server is chosen.
        initServerEvent();
        // setText from showAccountLevel, showAccountClass or showPassword also fires these
        // watchers, so the presenter gets a Changed call for values it set itself.
        mLevelInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.levelInfoChanged(editable.toString());
            }
        });
        mClassInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.classInfoChanged(editable.toString());
            }
        });
        mPasswordInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.passwordInfoChanged(editable.toString());
            }
        });
    }

    /**
     * 区服从所选小号的区服列表里选择
     */
    protected void initServerEvent() {
        mServerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.selectServer();
            }
        });
    }

    @Override
    public void setPresenter(TableAccountInfoContract.Presenter presenter) {
        // The only place mPresenter is assigned.
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        // A new dialog is made only when none exists or the previous one is no longer showing, so
        // repeated calls during one load do not stack dialogs.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing())
            mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void stopLoading() {
        // Only the most recent dialog is dismissed.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void showError() {
    }

    @Override
    public void showMessage(String message) {
        // Short toast with the presenter's text.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGameList(final List<SelectRecycleGameBean> gameList) {
        // Names are built in list order, so the dialog's position indexes gameList directly.
        List<String> names = new ArrayList<>();
        for (SelectRecycleGameBean game : gameList) {
            names.add(game.getSelectName());
        }
        showSelectDialog(names, new OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Hands the whole bean for that position back to the presenter.
                mPresenter.gameSelected(gameList.get(position));
            }
        });
    }

    @Override
    public void showServerList(final List<String> serverList) {
        showSelectDialog(serverList, new OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // The chosen server string goes back as it was listed.
                mPresenter.serverSelected(serverList.get(position));
            }
        });
    }

    @Override
    public void showAccountList(final List<AccountInfoBean.Account> accountList) {
        // Same index mapping as for games: the position of a name is the position of its account.
        List<String> names = new ArrayList<>();
        for (AccountInfoBean.Account account : accountList) {
            names.add(account.getAccountname());
        }
        showSelectDialog(names, new OnSelectListener() {
            @Override
            public void onSelect(int position) {
                mPresenter.accountSelected(accountList.get(position));
            }
        });
    }

    @Override
    public void showGameName(String game) {
        // showGameName and showAccountGame both write mGameTv; whichever the presenter calls last
        // is shown.
        mGameTv.setText(game);
    }

    @Override
    public void showGameServer(String server) {
        mServerTv.setText(server);
    }

    @Override
    public void showAccountName(String accountName) {
        // showAccountName and showSubAccountName both write mSubaccountTv, so the later call wins.
        mSubaccountTv.setText(accountName);
    }

    @Override
    public void showSubAccountName(String subAccountName) {
        mSubaccountTv.setText(subAccountName);
    }

    @Override
    public void showAccountClass(String accountClass) {
        mClassInputEt.setText(accountClass);
    }

    @Override
    public void showAccountGame(String accountGame) {
        mGameTv.setText(accountGame);
    }

    @Override
    public void showAccountLevel(String accountLevel) {
        mLevelInputEt.setText(accountLevel);
    }

    @Override
    public void showPassword(String password) {
        mPasswordInputEt.setText(password);
    }

    /**
     * Reports only the chosen index; each caller maps it back to its own list.
     */
    private interface OnSelectListener {
        void onSelect(int position);
    }

    /**
     * 弹出选择列表，点中一项后关闭
     */
    private void showSelectDialog(final List<String> names, final OnSelectListener listener) {
        // A new dialog is created on every call and replaces the field, with its search area
        // turned off.
        mSelectDialog = new CommonSearchListDialog(getActivity());
        mSelectDialog.showSearchArea(false);
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with the parent but not attached, so the row's own layout params apply.
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_text, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.select_name_tv)).setText(names.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the listener runs. The position is read at
                        // click time rather than captured at bind, so a recycled row reports where
                        // it now sits.
                        mSelectDialog.dismiss();
                        listener.onSelect(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
        mSelectDialog.addContent(recyclerView);
        mSelectDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder was set in onCreateView. Unbinding nulls the bound views, so no view callback
        // may touch them after this.
        unbinder.unbind();
    }
}
