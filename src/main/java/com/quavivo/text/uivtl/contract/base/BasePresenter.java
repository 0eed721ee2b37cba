/*
 * Presenter contract with one entry point, start(), that begins its work.
 */
package com.quavivo.text.uivtl.contract.base;

public interface BasePresenter {

    void start();

}
