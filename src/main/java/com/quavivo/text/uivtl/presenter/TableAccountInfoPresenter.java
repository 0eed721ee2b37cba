/*
 * Connects an account-info form to a model that holds a shared DisplaceAccountBean. start() copies
 * the bean's non-empty fields into the view, and the *InfoChanged methods write edited text back
 * into the bean. The select/selected pairs form a chain: game, then sub-account, then server. Each
 * list request waits for a game id, and the server list also needs a sub-account id. Clearing a
 * selection resets the fields that depend on it.
 */
package com.quavivo.text.uivtl.presenter;

import android.text.TextUtils;

import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.uivtl.contract.TableAccountInfoContract;
import com.quavivo.text.uivtl.model.TableAccountInfoModel;
import com.quavivo.text.util.NullUtil;

import java.util.List;

public class TableAccountInfoPresenter implements TableAccountInfoContract.Presenter {

    private final TableAccountInfoContract.View mView;
    private final TableAccountInfoModel mModel;

    public TableAccountInfoPresenter(TableAccountInfoContract.View view,
                                     TableAccountInfoModel model) {
        mView = NullUtil.checkNotNull(view);
        mModel = NullUtil.checkNotNull(model);
        // The view receives its presenter reference during construction, so the view object must
        // already exist when the presenter is built.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        DisplaceAccountBean accountBean = mModel.getAccountBean();
        // Null and "" both count as empty for TextUtils.isEmpty. In either case nothing is pushed,
        // and the view keeps whatever it already shows.
        if(!TextUtils.isEmpty(accountBean.getGamename()))
            mView.showAccountGame(accountBean.getGamename());
        if(!TextUtils.isEmpty(accountBean.getChild_acc_name()))
            mView.showSubAccountName(accountBean.getChild_acc_name());
        if(!TextUtils.isEmpty(accountBean.getGameservice()))
            mView.showGameServer(accountBean.getGameservice());
        if(!TextUtils.isEmpty(accountBean.getRole_grade()))
            mView.showAccountLevel(accountBean.getRole_grade());
        if(!TextUtils.isEmpty(accountBean.getJob()))
            mView.showAccountClass(accountBean.getJob());
        if(!TextUtils.isEmpty(accountBean.getPwd()))
            mView.showPassword(accountBean.getPwd());
    }

    @Override
    public void serverInfoChanged(String character) {
        // The text is stored in the shared bean as given, with no validation, so an empty string
        // replaces the previous value.
        mModel.getAccountBean().setGameservice(character);
    }

    @Override
    public void classInfoChanged(String character) {
        mModel.getAccountBean().setJob(character);
    }

    @Override
    public void passwordInfoChanged(String character) {
        mModel.getAccountBean().setPwd(character);
    }

    @Override
    public void levelInfoChanged(String character) {
        mModel.getAccountBean().setRole_grade(character);
    }

    @Override
    public void selectAccount() {
        mView.showLoading();
        // Any game id below 1, including the default 0, means no game has been chosen yet. The
        // indicator is stopped again before returning so it does not stay visible.
        if(mModel.getAccountBean().getGameid() < 1) {
            mView.showMessage("请先选择游戏");
            mView.stopLoading();
            return;
        }
        mModel.requestAccountList(new ModelDataCallback<List<AccountInfoBean.Account>>() {
            @Override
            public void onDataCallback(List<AccountInfoBean.Account> data) {
                // A null list and an empty list are handled the same way: a message is shown, no
                // list is opened, and loading stops.
                if(data == null || data.size() < 1){
                    mView.showMessage("没有可选择的小号");
                    mView.stopLoading();
                    return;
                }
                mView.showAccountList(data);
                mView.stopLoading();
            }

            @Override
            public void onFailCallback(int errorCode, String resultMessage) {
                mView.stopLoading();
            }
        });
    }

    @Override
    public void selectGame() {
        mView.showLoading();
        mModel.requestGameList(new ModelDataCallback<List<SelectRecycleGameBean>>() {
            @Override
            public void onDataCallback(List<SelectRecycleGameBean> data) {
                if(data == null || data.size() < 1) {
                    mView.showMessage("没有可选择的游戏");
                    mView.stopLoading();
                    return;
                }
                mView.showGameList(data);
                mView.stopLoading();
            }

            @Override
            public void onFailCallback(int errorCode, String resultMessage) {
                mView.stopLoading();
            }
        });
    }

    @Override
    public void gameSelected(SelectRecycleGameBean game) {
        // A chosen game updates only the shown name and the game id. It does not clear the
        // sub-account or server picked under a previous game.
        if(game != null) {
            mView.showGameName(game.getSelectName());
            mModel.getAccountBean().setGameid(game.getSelectId());
        }else {
            mView.showAccountName("");
            mModel.getAccountBean().setChild_acc_id(0);
            mView.showGameServer("");
            mModel.getAccountBean().setGameservice("");
            mModel.setAccountPrice(0);
        }
    }

    @Override
    public void accountSelected(AccountInfoBean.Account account) {
        if(account != null) {
            mView.showAccountName(account.getAccountname());
            // The account id arrives as a string. Long.parseLong throws NumberFormatException if
            // it is not a plain integer such as "123". The stored long is what selectServer
            // compares against 1.
            mModel.getAccountBean().setChild_acc_id(Long.parseLong(account.getAccountId()));
            mModel.setAccountPrice(account.getMoney());
        }else {
            mView.showGameServer("");
            mModel.getAccountBean().setGameservice("");
            mModel.setAccountPrice(0);
        }
    }

    @Override
    public void selectServer() {
        // Both checks run before showLoading, so these stopLoading calls only hide an indicator
        // started somewhere else.
        if(mModel.getAccountBean().getGameid() < 1) {
            mView.showMessage("请先选择游戏");
            mView.stopLoading();
            return;
        }
        if(mModel.getAccountBean().getChild_acc_id() < 1) {
            mView.showMessage("请先选择小号");
            mView.stopLoading();
            return;
        }
        mView.showLoading();
        mModel.requestServerList(new ModelDataCallback<List<String>>() {
            @Override
            public void onDataCallback(List<String> data) {
                // Loading is stopped first, so one call covers both the empty-list and the success
                // path.
                mView.stopLoading();
                if(data == null || data.size() <= 0) {
                    mView.showMessage("没有可选择的区服");
                    return;
                }
                mView.showServerList(data);
            }

            @Override
            public void onFailCallback(int errorCode, String resultMessage) {
                mView.stopLoading();
            }
        });
    }

    @Override
    public void serverSelected(String server) {
        // A null server is ignored, so the earlier choice stays in both the view and the bean.
        if(server != null) {
            mView.showGameServer(server);
            mModel.getAccountBean().setGameservice(server);
        }
    }
}
