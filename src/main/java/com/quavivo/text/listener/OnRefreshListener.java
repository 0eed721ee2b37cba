package com.quavivo.text.listener;

/**
 * Callback with no arguments, asking the receiver to refresh its content.
 */
public interface OnRefreshListener {
    void onRefresh();
}
