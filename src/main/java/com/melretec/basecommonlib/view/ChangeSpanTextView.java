/*
 * Changes letter spacing by putting a no-break space between each pair of characters and scaling
 * each such space horizontally by (spacing + 1) / 10. The caller's unspaced text is kept in the
 * text field, and getText returns it. setText and setSpacing both rebuild the displayed spans.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 在字符之间插入按间距缩放的空格，用于调整字间距
 */
public class ChangeSpanTextView extends AppCompatTextView {

    public class SpanDefaults {

        /**
         * Default 'spacing'
         */
        public static final float DEFAULT_SPACING = 0f;

    }

    /**
     * 'Spacing' property
     */
    public float spacing = SpanDefaults.DEFAULT_SPACING;

    /**
     * Complete text
     */
    public CharSequence text;

    public ChangeSpanTextView(Context context) {
        super(context);
    }

    public ChangeSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeSpanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Apply spans to the text
     */
    public final void applySpans() {
        if (text == null) {
            return;
        }
        final StringBuilder builtText = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builtText.append(text.charAt(i));
            int baseTextIndex = i + 1;
            // No space is added after the last character, so n characters become 2n − 1.
            if (baseTextIndex < text.length()) {
                builtText.append("\u00A0");
            }
        }
        final SpannableString finalText = new SpannableString(builtText.toString());
        if (builtText.toString().length() > 1) {
            // The odd indices are exactly the inserted spaces; for example "abc" becomes "a b c"
            // with spans at 1 and 3. Spacing 0 gives a scale of 0.1, and spacing 9 gives full
            // width.
            for (int i = 1; i < builtText.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // super.setText is called so that the overridden setText does not replace the stored text
        // with the spaced version.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    // Getters / Setters
    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpans();
    }

    @Override
    public CharSequence getText() {
        // Returns the unspaced text, so callers never see the inserted spaces.
        return this.text;
    }

    /**
     * Override {@link TextView#setText(CharSequence, BufferType)}
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null value is stored as an empty string.
        this.text = text == null ? "" : text;
        applySpans();
    }
}
