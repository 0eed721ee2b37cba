/*
 * Pairs a view and a presenter for a price and request form. The presenter takes a unit, a price,
 * request text and two boolean condition states. The view shows those strings, sets either
 * condition as checked, and reads unit, price and request back as strings.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

public interface TableAccountRequestContract {
    interface View extends BaseView<Presenter>{
        void showExchangeUnit(String unit);
        void showExchangeRequest(String request);
        void showExchangePrice(String price);
        void checkConditionOne();
        void checkConditionTwo();
        String getPrice();
        String getPriceUnit();
        String getRequest();
    }

    interface Presenter extends BasePresenter{
        void setPriceUnit(String unit);
        void setRequestOne(String request);
        void setBoughtPrice(String price);
        void conditionOneSelected(boolean isSelected);
        void conditionTwoSelected(boolean isSelected);
    }
}
