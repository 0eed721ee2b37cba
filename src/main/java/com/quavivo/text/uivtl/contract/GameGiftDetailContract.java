/*
 * Pairs a view and a presenter for a game's gifts. The presenter requests the regular and VIP gift
 * lists and asks for one gift by long ID. The view shows a GameBean with a contact string and
 * shows each GiftCodeBean.Gift list with an isForceRequest flag. It also reacts to tab selection
 * and supplies the game ID.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.bean.GameBean;
import com.quavivo.text.bean.GiftCodeBean;
import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

import java.util.List;

public interface GameGiftDetailContract {
    interface View extends BaseView<Presenter>{
        void showGameInfo(GameBean info, String contact);
        void showPersonalList(List<GiftCodeBean.Gift> personalGift, boolean isForceRequest);
        void showVipList(List<GiftCodeBean.Gift> personalGift, boolean isForceRequest);
        void onGiftContentSelected();
        void onVipGiftSelected();
        void onGiftGet(long giftId);
        long getGameID();
    }

    interface Presenter extends BasePresenter{
        void requestGiftList();
        void requestGetGift(long giftId);
        void requestVipGiftList();
    }
}
