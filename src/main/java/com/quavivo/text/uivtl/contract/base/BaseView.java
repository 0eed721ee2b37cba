/*
 * View contract generic in its presenter type: loading and error display plus presenter binding.
 */
package com.quavivo.text.uivtl.contract.base;

public interface BaseView<T> {

    void showError();

    void showLoading();

    void stopLoading();
    /**
     * 绑定
     *
     * @param presenter
     */
    void setPresenter(T presenter);

}
