/*
 * Matches TableAccountRequestContract, except that the unit setter is named setUnit and the
 * boolean parameters are named boxSelected. The presenter takes unit, price, request and two
 * condition states, and the view shows and returns the unit, price and request strings.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

public interface TableOtherAccountRequestContract {
    interface View extends BaseView<Presenter>{
        void showExchangeUnit(String unit);
        void showExchangePrice(String price);
        void showExchangeRequest(String request);
        void checkConditionOne();
        void checkConditionTwo();
        String getPriceUnit();
        String getPrice();
        String getRequest();
    }

    interface Presenter extends BasePresenter{
        void setUnit(String unit);
        void setBoughtPrice(String price);
        void setRequestOne(String request);
        void conditionOneSelected(boolean boxSelected);
        void conditionTwoSelected(boolean boxSelected);
    }
}
