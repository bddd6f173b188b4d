/*
 * Attaches to an EditText and, on each insertion, hands the inserted range to the emoji processor
 * from c_2.b() when its load state is 1. In states 0 and 3 it passes the init callback to y
 * instead, and that callback's b() later reprocesses the whole editable as state 1. enabled,
 * maxEmojiCount and emojiSpanFlags are shared between the setters and onTextChanged. Turning
 * processing back on calls C with any existing callback and reprocesses the current text straight
 * away.
 */
package com.cysalix.mixc;

import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.RestrictTo;
import androidx.emoji2.text.c_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

@RequiresApi(Build.VERSION_CODES.KITKAT)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class EmojiTextWatcher implements TextWatcher {

    public final EditText editText;
    public final boolean useEmojiCompatDefaults;
    /**
     * Stays null until getInitCallback first runs. setEnabled checks it before calling C.
     */
    public c_2.f initCallback;

    public boolean enabled;
    /**
     * Integer.MAX_VALUE means the count passed to x puts no practical limit on emojis.
     */
    public int maxEmojiCount = Integer.MAX_VALUE;
    public int emojiSpanFlags = 0;

    public EmojiTextWatcher(EditText editText, boolean useEmojiCompatDefaults) {
        this.editText = editText;
        this.useEmojiCompatDefaults = useEmojiCompatDefaults;
        enabled = true;
    }

    public final c_2.f getInitCallback() {
        if (initCallback == null) {
            initCallback = new EditTextInitCallback(editText);
        }
        return initCallback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Returns early in the layout editor, when processing should be skipped, when more
        // characters were replaced than inserted (before > count, as with a deletion), and when
        // the text is not Spannable.
        if (editText.isInEditMode() || shouldSkipProcessing() || before > count
                || !(s instanceof Spannable)) {
            return;
        }
        // States 0 and 3 hand over the init callback, state 1 processes the text now, and any
        // other value does nothing.
        final int emojiLoadState = c_2.b().f();
        switch (emojiLoadState) {
            case 3:
                // fall-through
            case 0:
                c_2.b().y(getInitCallback());
                break;
            case 1:
                final Spannable spannable = (Spannable) s;
                // Only the inserted range is passed. For example, typing 2 characters at index 5
                // processes 5 to 7.
                c_2.b().x(spannable, start, start + count,
                        maxEmojiCount, emojiSpanFlags);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setEnabled(boolean enabled) {
        // Acts only on a real change. C gets the current callback before the flag flips.
        // Re-enabling processes the whole text with the current state, which has an effect only
        // when that state is 1.
        if (this.enabled != enabled) {
            if (initCallback != null) {
                c_2.b().C(initCallback);
            }
            this.enabled = enabled;
            if (enabled) {
                processEditableText(editText, c_2.b()
                        .f());
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMaxEmojiCount(int maxEmojiCount) {
        this.maxEmojiCount = maxEmojiCount;
    }

    public int getMaxEmojiCount() {
        return maxEmojiCount;
    }

    public void setEmojiSpanFlags(int emojiSpanFlag) {
        this.emojiSpanFlags = emojiSpanFlag;
    }

    public int getEmojiSpanFlags() {
        return emojiSpanFlags;
    }

    /**
     * Skips when disabled, or when defaults are not used and emoji compat is not configured.
     */
    public final boolean shouldSkipProcessing() {
        // When useEmojiCompatDefaults is true, c_2.n() is never consulted, and only the enabled
        // flag decides.
        return !enabled
                || (!useEmojiCompatDefaults
                && !c_2.n());
    }

    public static void processEditableText(@Nullable EditText editText,
                                            int emojiLoadState) {
        // Does nothing unless the state is 1 and the EditText is non-null and attached to a
        // window.
        if (emojiLoadState == 1
                && editText != null && editText.isAttachedToWindow()) {
            final Editable editable = editText.getEditableText();
            // The selection is read before u changes the editable, then given back through
            // EmojiSelectionHelper.updateSelection afterwards.
            final int selectionStart = Selection.getSelectionStart(editable);
            final int selectionEnd = Selection.getSelectionEnd(editable);
            c_2.b().u(editable);
            EmojiSelectionHelper.updateSelection(editable, selectionStart, selectionEnd);
        }
    }

    /**
     * Callback class for updating the editText on init.
     */
    @RequiresApi(19)
    public static class EditTextInitCallback extends c_2.f {
        /**
         * A weak reference, so the callback does not keep the EditText reachable. If get() returns
         * null, processEditableText does nothing.
         */
        public final Reference<EditText> editTextRef;

        public EditTextInitCallback(EditText editText) {
            editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void b() {
            // After the superclass call, it always processes with state 1 instead of querying the
            // current state.
            super.b();
            EmojiTextWatcher.processEditableText(editTextRef.get(),
                    1);
        }
    }

}
