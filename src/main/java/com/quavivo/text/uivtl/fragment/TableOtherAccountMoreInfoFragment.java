/*
 * Shows and edits the details of an account on another platform (platform, game, level, class,
 * nickname and server) as the View side of a contract whose presenter holds the logic.
 * onViewCreated wires the click and text listeners, then builds a presenter over the model
 * supplied by the host activity. mPresenter is only assigned in setPresenter, so that presenter
 * constructor must call it before start() runs on the next line. Edits flow out through the text
 * watchers to the presenter's setters, while the presenter pushes values back through the show
 * methods and opens search dialogs for platform, game and server.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.SimpleTextWatcher;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.contract.TableOtherAccountMoreInfoContract;
import com.quavivo.text.uivtl.dlg.FindAccountDialog;
import com.quavivo.text.uivtl.model.TableOtherPlatformAccountInfoModel;
import com.quavivo.text.uivtl.presenter.TableOtherAccountMoreInfoPresenter;

public class TableOtherAccountMoreInfoFragment extends Fragment implements TableOtherAccountMoreInfoContract.View {

    Unbinder unbinder;
    @BindView(R.id.platform_tv)
    TextView mPlatformTv; //平台名称
    @BindView(R.id.platform_select_btn_rl)
    RelativeLayout mPlatformSelectBtnRl; //选择平台
    @BindView(R.id.game_tv)
    TextView mGameTv;   //游戏名称
    @BindView(R.id.game_select_btn_rl)
    RelativeLayout mGameSelectBtnRl;    //选择游戏
    @BindView(R.id.level_input_et)
    EditText mLevelInputEt; //输入账号等级
    @BindView(R.id.class_input_et)
    EditText mClassInputEt; //输入账户职业
    @BindView(R.id.nickname_input_et)
    EditText mNicknameInputEt;  //角色昵称
    @BindView(R.id.server_et)
    EditText mServerEt; //所在分区
    //Presenter对象，由Presenter通过setPresenter设置
    private TableOtherAccountMoreInfoContract.Presenter mPresenter;
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_table_other_account_more_info, null, false);
        // Fills each @BindView field from this inflated tree; a layout lacking any of the ids
        // makes this call throw.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners go on before the presenter exists; they read mPresenter only when an event
        // fires, and by then the presenter has been set.
        initEvent();
        //创建Presenter，Model由所在Activity提供
        new TableOtherAccountMoreInfoPresenter(this, ((TableOtherPlatformAccountInfoModel.ModelHolder) getActivity()).getModel());
        // Needs mPresenter already set by the constructor above; the cast above throws
        // ClassCastException if the host activity does not implement ModelHolder.
        mPresenter.start();
    }

    private void initEvent() {
        //选择平台
        mPlatformSelectBtnRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.selectPlatform();
            }
        });
        //选择游戏
        mGameSelectBtnRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.selectGame();
            }
        });

        //监听角色等级
        mLevelInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every change is sent as a raw string, empty input as "", including changes made
                // by showLevel's setText.
                mPresenter.setLevel(editable.toString());
            }
        });
        //监听账号职业
        mClassInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setClass(editable.toString());
            }
        });
        //监听角色昵称
        mNicknameInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setNickname(editable.toString());
            }
        });
        //监听账号分区
        mServerEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setServer(editable.toString());
            }
        });
    }

    @Override
    public void setPresenter(TableOtherAccountMoreInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * A new dialog is made only when none is showing, so repeated calls while one is up keep the
     * existing dialog.
     */
    @Override
    public void showLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void stopLoading() {
        mLoadingDialog.dismiss();
    }


    @Override
    public void showError() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showPlatform(String platform) {
        mPlatformTv.setText(platform);
    }

    @Override
    public void showGame(String game) {
        mGameTv.setText(game);
    }

    @Override
    public void showServer(String server) {
        mServerEt.setText(server);
    }

    /**
     * setText here fires the level watcher, so the presenter's setLevel is called back with this
     * same value.
     */
    @Override
    public void showLevel(String level) {
        mLevelInputEt.setText(level);
    }

    @Override
    public void showClass(String clazz) {
        mClassInputEt.setText(clazz);
    }

    @Override
    public void showNickname(String nickname) {
        mNicknameInputEt.setText(nickname);
    }

    /**
     * The search dialog is titled "平台" and queries the platform search endpoint; the picked result
     * goes to the listener the presenter supplies, not back to this fragment.
     */
    @Override
    public void showPlatformSelection(FindAccountDialog.FindResultListener listener) {
        FindAccountDialog mFindAccountDialog = new FindAccountDialog(
                false,
                getActivity(),
                "平台",
                AppApi.SHARE_ACCOUNT_PLATFORM_SEARCH);
        mFindAccountDialog.setFindResultListener(listener);
        mFindAccountDialog.show();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same dialog as platform selection, but the game query is scoped by the platformID passed as
     * the extra argument.
     */
    @Override
    public void showGameSelection(FindAccountDialog.FindResultListener listener, String platformID) {
        FindAccountDialog mFindAccountDialog = new FindAccountDialog(
                false,
                getActivity(),
                "游戏",
                AppApi.QUERY_ALL_GAME,
                platformID);
        mFindAccountDialog.setFindResultListener(listener);
        mFindAccountDialog.show();
    }

    /**
     * Scopes the server query by gameId as a decimal string, e.g. 1024 becomes "1024"; unlike the
     * other two selections it passes true as the dialog's first argument.
     */
    @Override
    public void showServerSelection(FindAccountDialog.FindResultListener listener, long gameId) {
        FindAccountDialog mFindAccountDialog = new FindAccountDialog(
                true,
                getActivity(),
                "区服",
                AppApi.SEARCH_GAME_QF,
                String.valueOf(gameId));
        mFindAccountDialog.setFindResultListener(listener);
        mFindAccountDialog.show();
    }
}
