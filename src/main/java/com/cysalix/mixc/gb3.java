/*
 * Predicate that casts each value to String and returns IntentSanitizer.Builder.j for it. and,
 * negate and or delegate to iq5.
 */
package com.cysalix.mixc;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class gb3 implements Predicate {

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        return iq5.a(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return iq5.b(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return iq5.c(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object value) {
        // A non-String value throws ClassCastException.
        return IntentSanitizer.Builder.j((String) value);
    }
}
