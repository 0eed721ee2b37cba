/*
 * Fills in the platform, game, server and role details for an account on another platform. The
 * platform, game and server form a chain chosen through dialogs opened by the view. Each dialog
 * gets a FindResultListener that writes the chosen name and id into the shared bean. Opening the
 * platform selection clears the game and server, and opening the game selection clears the server.
 * A game can be chosen only after a platform id of at least 1 is set, and a server only after a
 * game id of at least 1.
 */
package com.quavivo.text.uivtl.presenter;

import android.text.TextUtils;

import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.bean.FindAccountBean;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.quavivo.text.uivtl.contract.TableOtherAccountMoreInfoContract;
import com.quavivo.text.uivtl.dlg.FindAccountDialog;
import com.quavivo.text.uivtl.model.TableOtherPlatformAccountInfoModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class TableOtherAccountMoreInfoPresenter implements TableOtherAccountMoreInfoContract.Presenter {

    private final TableOtherAccountMoreInfoContract.View mView;
    private final TableOtherPlatformAccountInfoModel mModel;

    public TableOtherAccountMoreInfoPresenter(TableOtherAccountMoreInfoContract.View view,
                                              TableOtherPlatformAccountInfoModel model) {
        mView = NullUtil.checkNotNull(view);
        mModel = NullUtil.checkNotNull(model);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        DisplaceAccountBean accountBean = mModel.getAccountBean();
        if(!TextUtils.isEmpty(accountBean.getPlatform_name()))
            mView.showPlatform(accountBean.getPlatform_name());
        if(!TextUtils.isEmpty(accountBean.getGamename()))
            mView.showGame(accountBean.getGamename());
        if(!TextUtils.isEmpty(accountBean.getGameservice()))
            mView.showServer(accountBean.getGameservice());
        if(!TextUtils.isEmpty(accountBean.getRole_grade()))
            mView.showLevel(accountBean.getRole_grade());
        if(!TextUtils.isEmpty(accountBean.getJob()))
            mView.showClass(accountBean.getJob());
        if(!TextUtils.isEmpty(accountBean.getRole_name()))
            mView.showNickname(accountBean.getRole_name());
    }

    @Override
    public void selectPlatform() {
        // Only the single-item onResult overload is used; the list overload does nothing.
        FindAccountDialog.FindResultListener platformListener = new FindAccountDialog.FindResultListener() {
            @Override
            public void onResult(List<FindAccountBean> data, String otherWord) {

            }

            @Override
            public void onResult(SelectRecycleGameBean selected, String otherWord) {
                // selected is dereferenced without a null check, so the dialog must pass a chosen
                // item.
                mView.showPlatform(selected.getSelectName());
                mModel.getAccountBean().setPlatform_id(selected.getSelectId());
                mModel.getAccountBean().setPlatform_name(selected.getSelectName());
            }
        };
        // The resets below run right after showPlatformSelection returns, whether or not onResult
        // is called later.
        mView.showPlatformSelection(platformListener);
        mView.showGame("");
        // Setting the game id to 0 makes selectServer refuse until a new game is picked. The
        // bean's gamename field is not cleared here.
        mModel.getAccountBean().setGameid(0);
        mView.showServer("");
        mModel.getAccountBean().setGameservice("");
    }

    @Override
    public void selectGame() {
        // Any platform id below 1 means no platform is chosen yet.
        if(mModel.getAccountBean().getPlatform_id() < 1) {
            mView.showMessage("请先选择平台");
            return;
        }
        FindAccountDialog.FindResultListener gameListener = new FindAccountDialog.FindResultListener() {
            @Override
            public void onResult(List<FindAccountBean> data, String otherWord) {

            }

            @Override
            public void onResult(SelectRecycleGameBean selected, String otherWord) {
                mView.showGame(selected.getSelectName());
                mModel.getAccountBean().setGameid(selected.getSelectId());
                mModel.getAccountBean().setGamename(selected.getSelectName());
            }
        };
        // The platform id is passed as a string, while selectServer passes the game id as a
        // number.
        mView.showGameSelection(gameListener, String.valueOf(mModel.getAccountBean().getPlatform_id()));
        // Changing the game invalidates the server, so the server is cleared in both the view and
        // the bean.
        mView.showServer("");
        mModel.getAccountBean().setGameservice("");
    }

    @Override
    public void selectServer() {
        if(mModel.getAccountBean().getGameid() < 1) {
            mView.showMessage("请先选择游戏");
            return;
        }
        FindAccountDialog.FindResultListener serverListener = new FindAccountDialog.FindResultListener() {
            @Override
            public void onResult(List<FindAccountBean> data, String otherWord) {

            }

            @Override
            public void onResult(SelectRecycleGameBean selected, String otherWord) {
                mView.showServer(selected.getSelectName());
                // The server is stored by its display name, the same field that setServer fills
                // from free text.
                mModel.getAccountBean().setGameservice(selected.getSelectName());
            }
        };
        mView.showServerSelection(serverListener, mModel.getAccountBean().getGameid());
    }

    @Override
    public void setLevel(String level) {
        mModel.getAccountBean().setRole_grade(level);
    }

    @Override
    public void setClass(String classStr) {
        mModel.getAccountBean().setJob(classStr);
    }

    @Override
    public void setNickname(String nickname) {
        mModel.getAccountBean().setRole_name(nickname);
    }

    @Override
    public void setServer(String server) {
        // Typed text overwrites the server chosen in the dialog, and the dialog choice overwrites
        // typed text, whichever comes last.
        mModel.getAccountBean().setGameservice(server);
    }
}
