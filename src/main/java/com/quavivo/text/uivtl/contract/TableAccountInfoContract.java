/*
 * Pairs a view and a presenter for a form of account fields. The presenter receives the chosen
 * game, server and account, plus text changes to server, class, level and password. The view fills
 * pick lists and shows each field as a string.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface TableAccountInfoContract {
    interface View extends BaseView<Presenter>{
        void showMessage(String message);
        void showGameList(List<SelectRecycleGameBean> gameList);
        void showServerList(List<String> serverList);
        void showAccountList(List<AccountInfoBean.Account> accountList);
        void showGameName(String game);
        void showGameServer(String server);
        void showAccountName(String accountName);
        void showSubAccountName(String subAccountName);
        void showAccountClass(String accountClass);
        void showAccountGame(String accountGame);
        void showAccountLevel(String accountLevel);
        void showPassword(String password);
    }

    interface Presenter extends BasePresenter{
        void gameSelected(SelectRecycleGameBean selectedGame);
        void serverSelected(String selectedServer);
        void accountSelected(AccountInfoBean.Account account);
        void serverInfoChanged(String serverInfo);
        void classInfoChanged(String classInfo);
        void levelInfoChanged(String levelInfo);
        /**
         * The select calls take no argument. The paired gameSelected, serverSelected and
         * accountSelected take the chosen value, and their types match the items given to
         * showGameList, showServerList and showAccountList.
         */
        void selectGame();
        void selectServer();
        void selectAccount();
        void passwordInfoChanged(String password);
    }
}
