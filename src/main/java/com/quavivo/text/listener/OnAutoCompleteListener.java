/*
 * Callback receiving a single name string through its method getQFName.
 */
package com.quavivo.text.listener;

public interface OnAutoCompleteListener {
    void getQFName(String name);
}
