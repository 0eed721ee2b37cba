/*
 * Callback for a two-button prompt, with one method each for the left and right buttons.
 */
package com.quavivo.text.listener;

public interface OnConfirmListener {
    void onLeftBtn();

    void onRightBtn();
}
