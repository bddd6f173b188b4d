/*
 * Predicate whose test casts its argument to String and passes it to IntentSanitizer.Builder.a.
 * and, or and negate delegate to PredicateUtils.
 */
package com.cysalix.mixc;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringPredicate2 implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A non-null argument of any other type throws ClassCastException.
        return IntentSanitizer.Builder.a((String) obj);
    }
}
