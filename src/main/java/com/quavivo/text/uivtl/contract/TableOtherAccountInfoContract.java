/*
 * Pairs a view and a presenter for login and security details. For each of username, password,
 * security phone, question, answer and email, the presenter has a setter taking a String and the
 * view has a method showing a String.
 */
package com.quavivo.text.uivtl.contract;

import com.quavivo.text.uivtl.contract.base.BasePresenter;
import com.quavivo.text.uivtl.contract.base.BaseView;

public interface TableOtherAccountInfoContract {
    interface View extends BaseView<Presenter>{
        void showUsername(String username);
        void showPassword(String password);
        void showSecurityPhone(String phone);
        void showSecurityAnswer(String answer);
        void showSecurityQuestion(String question);
        void showSecurityEmail(String email);
    }

    interface Presenter extends BasePresenter{
        void setAccountUsername(String username);
        void setAccountPassword(String password);
        void setSecurityPhone(String phone);
        void setSecurityAnswer(String answer);
        void setSecurityQuestion(String question);
        void setSecurityEmail(String email);
    }
}
