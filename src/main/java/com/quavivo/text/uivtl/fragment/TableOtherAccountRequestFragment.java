/*
 * Collects the trade conditions for an account listing: a first condition from a free-text request
 * and a second from a price with a unit that can be toggled. As in the detail fragment, the
 * presenter is built over the host activity's model in onViewCreated and must call setPresenter
 * from its constructor before start(). Typing in either field sends the text to the presenter and
 * marks the matching condition row selected when non-empty and unselected when empty. The getters
 * let the presenter read the current inputs directly.
 */
package com.quavivo.text.uivtl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.listener.SimpleTextWatcher;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.contract.TableOtherAccountRequestContract;
import com.quavivo.text.uivtl.model.TableOtherPlatformAccountInfoModel;
import com.quavivo.text.uivtl.presenter.TableOtherAccountRequestPresenter;

public class TableOtherAccountRequestFragment extends Fragment implements TableOtherAccountRequestContract.View {
    //子控件
    @BindView(R.id.condition_one_ll)
    LinearLayout mConditionOneLl;   //条件一
    @BindView(R.id.displace_request_et)
    EditText mDisplaceRequestEt;    //要换区
    @BindView(R.id.condition_two_ll)
    LinearLayout mConditionTwoLl;   //条件二
    @BindView(R.id.bought_request_et)
    EditText mBoughtRequestEt;  //要买号
    @BindView(R.id.unit_tv)
    TextView mUnitTv;   //计量单位
    /**
     * Cleared in onDestroyView; after that every bound field is null.
     */
    Unbinder unbinder;
    private TableOtherAccountRequestContract.Presenter mPresenter;
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_table_account_request, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
        //创建Presenter，Model由所在Activity提供
        new TableOtherAccountRequestPresenter(this, ((TableOtherPlatformAccountInfoModel.ModelHolder)getActivity()).getModel());
        mPresenter.start();
    }

    @Override
    public void setPresenter(TableOtherAccountRequestContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void initEvent() {
        //监听要换区的输入框文本改变
        mDisplaceRequestEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setRequestOne(editable.toString());
                // Selection follows emptiness: typing "abc" selects condition one in both the
                // presenter and the row, and clearing to "" deselects both.
                if (editable.toString().length() > 0) {
                    mPresenter.conditionOneSelected(true);
                    mConditionOneLl.setSelected(true);
                } else {
                    mPresenter.conditionOneSelected(false);
                    mConditionOneLl.setSelected(false);

                }
            }
        });
        //监听要买号的输入框改变
        mBoughtRequestEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setBoughtPrice(editable.toString());
                // The price goes to the presenter as typed text; any non-empty text, numeric or
                // not, selects condition two.
                if (editable.toString().length() > 0) {
                    mPresenter.conditionTwoSelected(true);
                    mConditionTwoLl.setSelected(true);
                } else {
                    mPresenter.conditionTwoSelected(false);
                    mConditionTwoLl.setSelected(false);
                }
            }
        });
        //点击单位
        mUnitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "通用V币" becomes "V豆", and any other text, including "V豆" or whatever the layout
                // starts with, becomes "通用V币"; the presenter then gets the new text.
                mUnitTv.setText("通用V币".equals(mUnitTv.getText().toString()) ? "V豆" : "通用V币");
                mPresenter.setUnit(mUnitTv.getText().toString());
            }
        });
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void stopLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showError() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only sets the row selected; it is deselected solely by the first watcher when that field is
     * emptied.
     */
    @Override
    public void checkConditionOne() {
        mConditionOneLl.setSelected(true);
    }

    @Override
    public void showExchangeRequest(String exchangeRequest) {
        // setText fires the first watcher, so the presenter receives setRequestOne and
        // conditionOneSelected for this value.
        mDisplaceRequestEt.setText(exchangeRequest);
    }

    @Override
    public void checkConditionTwo() {
        mConditionTwoLl.setSelected(true);
    }

    @Override
    public void showExchangePrice(String requestPrice) {
        // setText fires the second watcher, which reports the price back and updates condition
        // two's selection.
        mBoughtRequestEt.setText(requestPrice);

    }

    @Override
    public void showExchangeUnit(String unit) {
        // No text listener is on the unit view, so setting it here does not call setUnit on the
        // presenter.
        mUnitTv.setText(unit);
    }

    @Override
    public String getRequest() {
        // Read live from the widget, so it matches the value the watcher last reported.
        return mDisplaceRequestEt.getText().toString();
    }

    @Override
    public String getPriceUnit() {
        return mUnitTv.getText().toString();
    }

    @Override
    public String getPrice() {
        return mBoughtRequestEt.getText().toString();
    }
}
