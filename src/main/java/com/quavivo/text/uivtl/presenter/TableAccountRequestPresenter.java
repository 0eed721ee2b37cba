/*
 * Manages the two optional exchange conditions of a listing, each guarded by its own switch flag.
 * Condition one maps to exchange_request. Condition two maps to the pair exchange_reqtwo (the
 * price) and exchange_unit. The setters write to the bean only while their switch is on. Toggling
 * a condition either copies the view's current text into the bean or sets the fields to null.
 */
package com.quavivo.text.uivtl.presenter;

import android.text.TextUtils;

import com.quavivo.text.uivtl.contract.TableAccountRequestContract;
import com.quavivo.text.uivtl.model.TableAccountInfoModel;
import com.quavivo.text.util.NullUtil;

public class TableAccountRequestPresenter implements TableAccountRequestContract.Presenter {

    private final TableAccountRequestContract.View mView;
    private final TableAccountInfoModel mModel;
    /**
     * Both flags start false and become true only in start() or the condition*Selected methods.
     * Until then, text edits are dropped.
     */
    private boolean mSwitchOne, mSwitchTwo;

    public TableAccountRequestPresenter(TableAccountRequestContract.View view,
                                        TableAccountInfoModel model) {
        mView = NullUtil.checkNotNull(view);
        mModel = NullUtil.checkNotNull(model);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        String content = mModel.getAccountBean().getExchange_request();
        if(!TextUtils.isEmpty(content)) {
            mView.checkConditionOne();
            mSwitchOne = true;
            mView.showExchangeRequest(content);
        }
        String price = mModel.getAccountBean().getExchange_reqtwo();
        String unit = mModel.getAccountBean().getExchange_unit();
        // Condition two is restored only when both parts are present. For example, price "50" with
        // unit "" sets both fields to null and leaves the switch off.
        if(!TextUtils.isEmpty(price) && !TextUtils.isEmpty(unit)) {
            mView.checkConditionTwo();
            mSwitchTwo = true;
            mView.showExchangeUnit(unit);
            mView.showExchangePrice(price);
        }else {
            mModel.getAccountBean().setExchange_reqtwo(null);
            mModel.getAccountBean().setExchange_unit(null);
        }
    }

    @Override
    public void setRequestOne(String requestContent) {
        if(mSwitchOne) {
            mModel.getAccountBean().setExchange_request(requestContent);
        }
    }

    @Override
    public void setBoughtPrice(String price) {
        if(mSwitchTwo) {
            mModel.getAccountBean().setExchange_reqtwo(price);
        }
    }

    @Override
    public void setPriceUnit(String unit) {
        if(mSwitchTwo) {
            mModel.getAccountBean().setExchange_unit(unit);
        }
    }

    @Override
    public void conditionOneSelected(boolean selected) {
        mSwitchOne = selected;
        // Turning the condition on copies text typed before the check, so that text is not lost.
        // Turning it off sets the field to null.
        mModel.getAccountBean().setExchange_request(selected ? mView.getRequest() : null);
    }

    @Override
    public void conditionTwoSelected(boolean selected) {
        mSwitchTwo = selected;
        // The unit and the price are switched together so that the pair never holds just one half.
        mModel.getAccountBean().setExchange_unit(selected ? mView.getPriceUnit() : null);
        mModel.getAccountBean().setExchange_reqtwo(selected ? mView.getPrice() : null);
    }
}
