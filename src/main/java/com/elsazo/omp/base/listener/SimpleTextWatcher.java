/*
 * Adapter for TextWatcher with all three callbacks empty, so a subclass overrides only the one it
 * needs, and super calls do nothing.
 */
package com.elsazo.omp.base.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose callbacks do nothing unless overridden, for listeners that need only one.
 */
public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
