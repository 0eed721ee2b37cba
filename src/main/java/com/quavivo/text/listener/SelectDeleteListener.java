package com.quavivo.text.listener;

/**
 * Callback carrying two boolean flags: isDelete and isRefresh together.
 */
public interface SelectDeleteListener {
    void isSelectDelete(boolean isDelete, boolean isRefresh);
}
