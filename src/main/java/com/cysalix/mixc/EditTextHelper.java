/*
 * Keeps a button enabled only while one or two EditTexts are non-empty. bindButtonToBoth attaches
 * one shared TextWatcher to both fields, and after each edit it tests both again. bindButton
 * passes a single field as both, so only that field counts.
 */
package com.cysalix.mixc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables a form's button only while its input fields hold text.
 */
public class EditTextHelper {

    public static void bindButton(EditText edit, View button) {
        bindButtonToBoth(edit, edit, button);
    }

    public static void bindButtonToBoth(final EditText first, final EditText second, final View button) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                button.setEnabled(!TextUtils.isEmpty(first.getText()) && !TextUtils.isEmpty(second.getText()));
            }
        };
        first.addTextChangedListener(watcher);
        second.addTextChangedListener(watcher);
        // Applies the state right away, since the watcher reacts only to later edits.
        button.setEnabled(!TextUtils.isEmpty(first.getText()) && !TextUtils.isEmpty(second.getText()));
    }
}
