package com.quavivo.text.listener;

/**
 * Callback with no arguments, invoked when the user asks to retry.
 */
public interface OnRetryListener {
    void retry();
}
