package com.cysalix.mixc;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

/**
 * An {@link InputConnectionWrapper} adding {@link EditorInfo} configuration for on device
 * emoji replacement.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@RequiresApiLevel(19)
public final class EmojiInputConnection extends InputConnectionWrapper {

    public final TextView textView;
    public final EmojiDelegate emojiDelegate;

    public EmojiInputConnection(@NonNull2 final TextView textView,
            @NonNull2 final InputConnection inputConnection,
            @NonNull2 final EditorInfo editorInfo,
            @NonNull2 final EmojiDelegate emojiDelegate) {
        // Passing false makes the wrapped connection fixed, so calling setTarget later throws.
        super(inputConnection, false);
        this.textView = textView;
        this.emojiDelegate = emojiDelegate;
        // Writes the EmojiCompat settings into the caller's EditorInfo, but only once EmojiCompat
        // is configured.
        emojiDelegate.initEditorInfo(editorInfo);
    }

    /**
     * Create the EmojiInputConnection to enable emoji replacement and modify the
     * {@link EditorInfo} with the current configuration.
     *
     * @param textView                    TextView instance that creates this connection
     * @param inputConnection             original InputConnection instance
     * @param outAttrs                    EditorInfo instance passed to the
     *                                    {@code TextView#onCreateInputConnection} originally.
     */
    public EmojiInputConnection(@NonNull2 final TextView textView,
            @NonNull2 final InputConnection inputConnection, @NonNull2 final EditorInfo outAttrs) {
        // Uses the default delegate; the four-argument constructor lets another delegate be
        // supplied.
        this(textView, inputConnection, outAttrs, new EmojiDelegate());
    }

    /**
     * Deletions act on the TextView's own editable text.
     */
    public final Editable getEditable() {
        return textView.getEditableText();
    }

    /**
     * Lets {@link EmojiCompat} handle the deletion before the wrapped connection does.
     */
    @Override public boolean deleteSurroundingText(final int beforeLength,
            final int afterLength) {
        // Because of the short-circuit, the wrapped connection deletes only when the delegate
        // returns false, so text is never removed twice.
        return emojiDelegate.handleDeleteSurroundingText(this, getEditable(), beforeLength,
                afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    /**
     * Lets {@link EmojiCompat} handle the deletion before the wrapped connection does.
     */
    @Override public boolean deleteSurroundingTextInCodePoints(final int beforeLength,
            final int afterLength) {
        return emojiDelegate.handleDeleteSurroundingText(this, getEditable(), beforeLength,
                afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public static class EmojiDelegate {
        public void initEditorInfo(@NonNull2 EditorInfo editorInfo) {
            // The check is needed because EmojiCompat.get() throws when EmojiCompat is not
            // configured.
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().updateEditorInfo(editorInfo);
            }
        }

        public boolean handleDeleteSurroundingText(@NonNull2 final InputConnection inputConnection,
                @NonNull2 final Editable editable, @IntBounds(from = 0) final int beforeLength,
                @IntBounds(from = 0) final int afterLength, final boolean inCodePoints) {
            // inCodePoints chooses code points instead of UTF-16 chars as the unit for both
            // lengths.
            return EmojiCompat.handleDeleteSurroundingText(inputConnection, editable, beforeLength, afterLength,
                    inCodePoints);
        }
    }
}
