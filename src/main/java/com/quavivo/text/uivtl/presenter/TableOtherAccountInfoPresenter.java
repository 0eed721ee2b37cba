/*
 * Edits the login and security details of an account on another platform, kept in the model's
 * shared DisplaceAccountBean. start() shows each non-empty field. Each setter writes one field
 * back without touching the view.
 */
package com.quavivo.text.uivtl.presenter;

import android.text.TextUtils;

import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.uivtl.contract.TableOtherAccountInfoContract;
import com.quavivo.text.uivtl.model.TableOtherPlatformAccountInfoModel;
import com.quavivo.text.util.NullUtil;

public class TableOtherAccountInfoPresenter implements TableOtherAccountInfoContract.Presenter {

    private final TableOtherAccountInfoContract.View mView;
    private final TableOtherPlatformAccountInfoModel mModel;

    public TableOtherAccountInfoPresenter(TableOtherAccountInfoContract.View view,
                                          TableOtherPlatformAccountInfoModel model) {
        mView = NullUtil.checkNotNull(view);
        mModel = NullUtil.checkNotNull(model);
        // The view gets its presenter reference here, so it exists before start() can be called on
        // it.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        DisplaceAccountBean accountBean = mModel.getAccountBean();
        // TextUtils.isEmpty skips both null and "", so a blank field leaves its input untouched.
        if(!TextUtils.isEmpty(accountBean.getUsername()))
            mView.showUsername(accountBean.getUsername());
        if(!TextUtils.isEmpty(accountBean.getPwd()))
            mView.showPassword(accountBean.getPwd());
        if(!TextUtils.isEmpty(accountBean.getSecurity_quest()))
            mView.showSecurityQuestion(accountBean.getSecurity_quest());
        if(!TextUtils.isEmpty(accountBean.getSecurity_result()))
            mView.showSecurityAnswer(accountBean.getSecurity_result());
        if(!TextUtils.isEmpty(accountBean.getSecurity_phone()))
            mView.showSecurityPhone(accountBean.getSecurity_phone());
        if(!TextUtils.isEmpty(accountBean.getSecurity_mail()))
            mView.showSecurityEmail(accountBean.getSecurity_mail());
    }

    @Override
    public void setAccountUsername(String username) {
        // Like the other setters, this stores the value as given, including null or an empty
        // string, and does not refresh the view.
        mModel.getAccountBean().setUsername(username);
    }

    @Override
    public void setAccountPassword(String password) {
        mModel.getAccountBean().setPwd(password);
    }

    @Override
    public void setSecurityQuestion(String question) {
        mModel.getAccountBean().setSecurity_quest(question);
    }

    @Override
    public void setSecurityAnswer(String answer) {
        mModel.getAccountBean().setSecurity_result(answer);
    }

    @Override
    public void setSecurityPhone(String phone) {
        mModel.getAccountBean().setSecurity_phone(phone);
    }

    @Override
    public void setSecurityEmail(String email) {
        mModel.getAccountBean().setSecurity_mail(email);
    }
}
