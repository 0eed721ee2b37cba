package com.quavivo.text.listener;

import android.text.TextWatcher;

/**
 * TextWatcher with the two "before/on" callbacks left empty, for callers that only need
 * afterTextChanged.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
