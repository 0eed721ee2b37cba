/*
 * Shows the recycle price of the account held in the host activity's model. onCreateView inflates
 * the layout and finds the price text view. onViewCreated builds the presenter from the activity,
 * which must implement TableAccountInfoModel.ModelHolder. The presenter's constructor hands itself
 * back through setPresenter before start makes it call showAccountPrice. The loading and error
 * callbacks do nothing here.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivo.text.R;
import com.quavivo.text.uivtl.contract.TableRecyclePriceCheckContract;
import com.quavivo.text.uivtl.model.TableAccountInfoModel;
import com.quavivo.text.uivtl.presenter.TableRecyclePriceCheckPresenter;

/**
 * 回收界面第三步 价格确认：显示账号的回收价格，Model 由所在 Activity 提供
 */
public class TableRecyclePriceCheckFragment extends Fragment implements TableRecyclePriceCheckContract.View {

    private TextView mPriceTv;
    private TableRecyclePriceCheckContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_table_recycle_price_check, null, false);
        mPriceTv = (TextView) view.findViewById(R.id.price_tv);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new TableRecyclePriceCheckPresenter(this, ((TableAccountInfoModel.ModelHolder) getActivity()).getModel());
        mPresenter.start();
    }

    @Override
    public void showAccountPrice(int price) {
        // The integer is shown as plain digits, with no unit or separators; for example, 1500
        // becomes "1500".
        mPriceTv.setText(String.valueOf(price));
    }

    @Override
    public void setPresenter(TableRecyclePriceCheckContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }
}
