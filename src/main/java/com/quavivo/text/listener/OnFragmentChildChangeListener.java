/*
 * Callback with no arguments, fired through its single method onChange.
 */
package com.quavivo.text.listener;

public interface OnFragmentChildChangeListener {
    void onChange();
}
