/*
 * Presenter for the recycle price step. It rejects a null view or model, registers itself with the
 * view, and on start passes the model's stored account price to showAccountPrice.
 */
package com.quavivo.text.uivtl.presenter;

import com.quavivo.text.uivtl.contract.TableRecyclePriceCheckContract;
import com.quavivo.text.uivtl.model.TableAccountInfoModel;
import com.quavivo.text.util.NullUtil;

/**
 * 回收第三步：显示所选小号的回收价格（选小号时存入 Model）
 */
public class TableRecyclePriceCheckPresenter implements TableRecyclePriceCheckContract.Presenter {

    private final TableRecyclePriceCheckContract.View mView;
    private final TableAccountInfoModel mModel;

    public TableRecyclePriceCheckPresenter(TableRecyclePriceCheckContract.View view,
                                           TableAccountInfoModel model) {
        mView = NullUtil.checkNotNull(view);
        mModel = NullUtil.checkNotNull(model);
        // Runs after both fields are assigned, because the view calls start right after
        // construction.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showAccountPrice(mModel.getAccountPrice());
    }
}
