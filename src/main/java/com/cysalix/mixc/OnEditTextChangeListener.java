package com.cysalix.mixc;

import android.text.Editable;

/** Follows the text of a search field. */
public interface OnEditTextChangeListener {
    void onBeforeTextChanged(String text, int start, int count, int after);

    void onTextChanged(String text, int start, int count);

    void onAfterTextChanged(Editable editable);
}
