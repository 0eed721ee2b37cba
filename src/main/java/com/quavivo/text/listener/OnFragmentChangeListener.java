/*
 * Callback handed the Fragment to show through its single method onShowView.
 */
package com.quavivo.text.listener;

import android.support.v4.app.Fragment;

public interface OnFragmentChangeListener {
    void onShowView(Fragment fragment);
}
