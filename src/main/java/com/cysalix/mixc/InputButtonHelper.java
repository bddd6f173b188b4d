/*
 * Both fields share one TextWatcher, so an edit in either one re-checks the lengths of both and
 * sets the button's enabled state.
 */
package com.cysalix.mixc;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.view.View;

/**
 * Enables a button only while every one of its inputs holds text.
 */
public final class InputButtonHelper {

    private InputButtonHelper() {
    }

    /**
     * Binding does not set the button's state; it changes only after the first edit, so a caller
     * that wants a disabled start sets that itself.
     */
    public static void bindInputs(final EditText first, final EditText second, final View button) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts as text: a field holding a single space satisfies its half of
                // the check.
                button.setEnabled(first.getText().length() > 0 && second.getText().length() > 0);
            }
        };
        first.addTextChangedListener(watcher);
        second.addTextChangedListener(watcher);
    }
}
