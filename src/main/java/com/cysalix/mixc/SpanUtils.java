package com.cysalix.mixc;

import android.text.Spannable;

/** Utilities to help with {@link Spannable} objects. */
@ds7
public final class SpanUtils {

    /** Sets the span, first removing spans of the same class with the same range and flags. */
    public static void replaceSpan(Spannable spannable, Object existingSpan, int start, int end,
                                   int flags) {
        // Only spans of the new span's class within the range are candidates for removal.
        Object[] spans = spannable.getSpans(start, end, existingSpan.getClass());
        for (Object span : spans) {
            // A span is removed only when start, end and flags all match; partially overlapping
            // spans stay.
            if (spannable.getSpanStart(span) == start
                    && spannable.getSpanEnd(span) == end
                    && spannable.getSpanFlags(span) == flags) {
                spannable.removeSpan(span);
            }
        }
        spannable.setSpan(existingSpan, start, end, flags);
    }
}
