/*
 * Shows text with an adjustable gap between characters by putting a non-breaking space after every
 * character except the last, then scaling only those spaces horizontally. Both setText and
 * setSpacing store their input and then call updateSpans, which rebuilds the spanned string and
 * passes it to the superclass. getText returns the stored text without the inserted spaces, not
 * the string on screen.
 */
package com.melretec.main.fragment.homeview;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChangeSpanTextView extends AppCompatTextView {
    /**
     * Extra gap factor that feeds the ScaleXSpan width as (spacing + 1) / 10.
     */
    private float spacing;
    /**
     * Caller's text without separators; the displayed string is rebuilt from it on every change.
     */
    private CharSequence text;

    public class Spacing {
        public static final float DEFAULT_SPACING = 0.0f;

        public Spacing() {
        }
    }

    public ChangeSpanTextView(Context context) {
        super(context);
        this.spacing = 0.0f;
    }

    public ChangeSpanTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.spacing = 0.0f;
    }

    public ChangeSpanTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.spacing = 0.0f;
    }

    public float getSpacing() {
        return this.spacing;
    }

    public void setSpacing(float f) {
        this.spacing = f;
        updateSpans();
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Null becomes an empty string, so updateSpans always has a string to work on.
        this.text = charSequence == null ? "" : charSequence;
        updateSpans();
    }

    @Override
    public CharSequence getText() {
        return this.text;
    }

    // Puts a scaled non-breaking space between characters to control letter spacing.
    private void updateSpans() {
        if (this != null && this.text != null) {
            StringBuilder sb = new StringBuilder();
            String str = "\u00a0";
            for (int i = 0; i < this.text.length(); i++) {
                sb.append(this.text.charAt(i));
                if (i + 1 < this.text.length()) {
                    sb.append(str);
                }
            }
            SpannableString spannableString = new SpannableString(sb.toString());
            if (sb.toString().length() > 1) {
                // After interleaving, separators sit at odd indices: "abc" becomes a, space, b,
                // space, c, with separators at 1 and 3.
                for (int i = 1; i < sb.toString().length(); i += 2) {
                    // Spacing 0 scales each separator to 0.1 of its normal width, and spacing 9
                    // scales it to 1.0.
                    spannableString.setSpan(new ScaleXSpan((this.spacing + 1.0f) / 10.0f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            super.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }
}
