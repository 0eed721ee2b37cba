/*
 * Shows the second publishing page: six text fields for an account on another platform, covering
 * username, password, security question and answer, phone and email. Every edit goes to the
 * presenter, which is built in onViewCreated from the host activity's model and then started. The
 * presenter fills the fields back through the matching show methods. Listeners are attached before
 * start(), so each value it shows is also echoed back to its setter.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavivo.text.R;
import com.quavivo.text.listener.SimpleTextWatcher;
import com.quavivo.text.ui.dialog.LoadingDialog;
import com.quavivo.text.uivtl.contract.TableOtherAccountInfoContract;
import com.quavivo.text.uivtl.model.TableOtherPlatformAccountInfoModel;
import com.quavivo.text.uivtl.presenter.TableOtherAccountInfoPresenter;

/**
 * 发布信息 第二页
 */
public class TableOtherAccountInfoFragment extends Fragment implements TableOtherAccountInfoContract.View {
    @BindView(R.id.account_input_et)
    EditText mAccountInputEt;
    @BindView(R.id.password_input_et)
    EditText mPasswordInputEt;
    @BindView(R.id.security_question_input_et)
    EditText mSecurityQuestionInputEt;
    @BindView(R.id.security_answer_input_et)
    EditText mSecurityAnswerInputEt;
    @BindView(R.id.security_phone_input_et)
    EditText mSecurityPhoneInputEt;
    @BindView(R.id.security_email_input_et)
    EditText mSecurityEmailInputEt;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /** presenter */
    private TableOtherAccountInfoContract.Presenter mPresenter;
    /** loading */
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_table_other_account_info, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
        // Throws ClassCastException unless the host activity implements
        // TableOtherPlatformAccountInfoModel.ModelHolder.
        new TableOtherAccountInfoPresenter(this, ((TableOtherPlatformAccountInfoModel.ModelHolder) getActivity()).getModel());
        mPresenter.start();
    }

    private void initEvent() {
        // Each field has its own watcher and pushes its whole text after every change, so the
        // presenter holds the latest value with no separate save step.
        mAccountInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setAccountUsername(editable.toString());
            }
        });
        mPasswordInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setAccountPassword(editable.toString());
            }
        });
        mSecurityQuestionInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setSecurityQuestion(editable.toString());
            }
        });
        mSecurityAnswerInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setSecurityAnswer(editable.toString());
            }
        });
        mSecurityPhoneInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setSecurityPhone(editable.toString());
            }
        });
        mSecurityEmailInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.setSecurityEmail(editable.toString());
            }
        });
    }

    @Override
    public void setPresenter(TableOtherAccountInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        // A new dialog is created only when none exists or the current one is not showing, so
        // repeated calls while it shows keep the same instance.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing())
            mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void stopLoading() {
        // Dismisses whichever dialog showLoading last created.
        mLoadingDialog.dismiss();
    }

    @Override
    public void showError() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the six bound input fields; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void showUsername(String username) {
        // setText fires the username watcher, which calls setAccountUsername with the same text;
        // the other show methods behave the same way.
        mAccountInputEt.setText(username);
    }

    @Override
    public void showPassword(String password) {
        mPasswordInputEt.setText(password);
    }

    @Override
    public void showSecurityQuestion(String securityQuest) {
        mSecurityQuestionInputEt.setText(securityQuest);
    }

    @Override
    public void showSecurityAnswer(String securityResult) {
        mSecurityAnswerInputEt.setText(securityResult);
    }

    @Override
    public void showSecurityPhone(String securityPhone) {
        mSecurityPhoneInputEt.setText(securityPhone);
    }

    @Override
    public void showSecurityEmail(String securityMail) {
        mSecurityEmailInputEt.setText(securityMail);
    }
}
