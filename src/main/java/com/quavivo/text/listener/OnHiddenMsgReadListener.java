/*
 * Callback receiving a single boolean flag through its single method isHidden.
 */
package com.quavivo.text.listener;

public interface OnHiddenMsgReadListener {
    void isHidden(boolean hidden);
}
