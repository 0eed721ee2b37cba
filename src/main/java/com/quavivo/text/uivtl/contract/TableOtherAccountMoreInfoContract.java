/*
 * Pairs a view and a presenter for extra account fields. The presenter takes nickname, server,
 * level and class text and starts game, server and platform selection. The view shows each field,
 * the selection dialogs and messages.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;
import com.quavivo.text.uivtl.dlg.FindAccountDialog;

public interface TableOtherAccountMoreInfoContract {
    interface View extends BaseView<Presenter>{
        void showGame(String game);
        void showServer(String server);
        void showLevel(String level);
        void showClass(String classInfo);
        void showNickname(String nickname);
        void showPlatform(String platform);

        /**
         * Every selection dialog receives a FindAccountDialog.FindResultListener. The game picker
         * also takes the currently selected string, and the server picker takes a long gameId.
         */
        void showGameSelection(FindAccountDialog.FindResultListener listener, String selected);
        void showServerSelection(FindAccountDialog.FindResultListener listener, long gameId);
        void showPlatformSelection(FindAccountDialog.FindResultListener listener);
        void showMessage(String msg);
    }

    interface Presenter extends BasePresenter{
        void setNickname(String nickname);
        void setServer(String server);
        void setLevel(String level);
        void setClass(String classInfo);

        void selectGame();
        void selectServer();
        void selectPlatform();
    }
}
