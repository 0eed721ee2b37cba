/*
 * Keeps the two optional exchange conditions for an account on another platform in the model's
 * shared DisplaceAccountBean. Condition one holds free request text. Condition two holds a price
 * and a unit that are saved or cleared together. Each condition has a switch flag that gates its
 * setters. start() sets the flags from the saved values.
 */
package com.quavivo.text.uivtl.presenter;

import android.text.TextUtils;

import com.quavivo.text.uivtl.contract.TableOtherAccountRequestContract;
import com.quavivo.text.uivtl.model.TableOtherPlatformAccountInfoModel;
import com.quavivo.text.util.NullUtil;

public class TableOtherAccountRequestPresenter implements TableOtherAccountRequestContract.Presenter {

    private final TableOtherAccountRequestContract.View mView;
    private final TableOtherPlatformAccountInfoModel mModel;
    /**
     * Both flags are false until start() finds saved values or the user checks a condition. While
     * a flag is false, edits to its fields are ignored.
     */
    private boolean mSwitchOne, mSwitchTwo;

    public TableOtherAccountRequestPresenter(TableOtherAccountRequestContract.View view,
                                             TableOtherPlatformAccountInfoModel model) {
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
        // Both the price and the unit must be non-empty. Otherwise both are set to null, so a
        // half-filled pair such as price "10" with no unit is discarded.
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
    public void setUnit(String unit) {
        if(mSwitchTwo) {
            mModel.getAccountBean().setExchange_unit(unit);
        }
    }

    @Override
    public void conditionOneSelected(boolean selected) {
        mSwitchOne = selected;
        // Checking the condition reads the text already in the view. Unchecking it sets the stored
        // request to null, while the view's text stays as it is.
        mModel.getAccountBean().setExchange_request(selected ? mView.getRequest() : null);
    }

    @Override
    public void conditionTwoSelected(boolean selected) {
        mSwitchTwo = selected;
        // The unit and the price change together, so condition two is either fully set from the
        // view or fully null.
        mModel.getAccountBean().setExchange_unit(selected ? mView.getPriceUnit() : null);
        mModel.getAccountBean().setExchange_reqtwo(selected ? mView.getPrice() : null);
    }
}
