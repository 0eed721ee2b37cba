/*
 * Screen for the two exchange conditions: an account wanted in exchange, and a price with a unit.
 * Views are bound in onCreateView. onViewCreated then attaches the text and click listeners and
 * builds the presenter from the model of the host activity, which must implement
 * TableAccountInfoModel.ModelHolder. Every edit goes to the presenter at once, and the presenter
 * can refill the fields and the selection state through the show and check methods.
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
import com.quavivo.text.uivtl.contract.TableAccountRequestContract;
import com.quavivo.text.uivtl.model.TableAccountInfoModel;
import com.quavivo.text.uivtl.presenter.TableAccountRequestPresenter;

/**
 * 发布界面 置换要求：条件一为想换的账号，条件二为想要的充值数量及单位
 */
public class TableAccountRequestFragment extends Fragment implements TableAccountRequestContract.View {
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
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Assigned only through setPresenter. onViewCreated calls start right after constructing the
     * presenter, so that constructor has to call setPresenter first.
     */
    private TableAccountRequestContract.Presenter mPresenter;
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
        // The watchers are attached before the presenter starts, so text it writes back through
        // showExchangeRequest or showExchangePrice fires them and is echoed into the model and the
        // row selection.
        initEvent();
        //创建Presenter，Model由所在Activity提供
        new TableAccountRequestPresenter(this, ((TableAccountInfoModel.ModelHolder) getActivity()).getModel());
        mPresenter.start();
    }

    @Override
    public void setPresenter(TableAccountRequestContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void initEvent() {
        //监听要换区的输入框文本改变
        mDisplaceRequestEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text marks condition one as chosen and clearing the field unmarks it,
                // both in the presenter and in the row's selected state.
                boolean selected = editable.toString().length() > 0;
                mPresenter.conditionOneSelected(selected);
                mPresenter.setRequestOne(editable.toString());
                mConditionOneLl.setSelected(selected);
            }
        });
        //监听要买号的输入框改变
        mBoughtRequestEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The same rule applies to the price field: typing "10" selects condition two and
                // stores "10" as the price, and deleting it deselects.
                boolean selected = editable.toString().length() > 0;
                mPresenter.conditionTwoSelected(selected);
                mPresenter.setBoughtPrice(editable.toString());
                mConditionTwoLl.setSelected(selected);
            }
        });
        //点击切换单位
        mUnitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the two unit wordings: the first one switches to the second, and
                // any other text switches to the first. The resulting label is then sent to the
                // presenter.
                mUnitTv.setText("通用V币".equals(mUnitTv.getText().toString()) ? "V豆" : "通用V币");
                mPresenter.setPriceUnit(mUnitTv.getText().toString());
            }
        });
    }

    @Override
    public void showLoading() {
        // A dialog that is already showing is kept instead of being replaced.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void stopLoading() {
        // Null when showLoading has never run.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void showError() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so the show and get methods must not be called after this.
        unbinder.unbind();
    }

    @Override
    public void checkConditionOne() {
        // Only ever selects; a row is deselected only by the text watchers when its field is
        // emptied.
        mConditionOneLl.setSelected(true);
    }

    @Override
    public void checkConditionTwo() {
        mConditionTwoLl.setSelected(true);
    }

    @Override
    public void showExchangeRequest(String request) {
        mDisplaceRequestEt.setText(request);
    }

    @Override
    public void showExchangePrice(String price) {
        mBoughtRequestEt.setText(price);
    }

    @Override
    public void showExchangeUnit(String unit) {
        mUnitTv.setText(unit);
    }

    @Override
    public String getRequest() {
        // The getters read the widgets directly, so they return exactly what is on screen at the
        // time of the call.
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
