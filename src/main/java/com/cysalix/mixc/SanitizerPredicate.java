/*
 * String predicate whose test delegates to the static h method of IntentSanitizer.Builder, with
 * and, or and negate each built through PredicateUtils.
 */
package com.cysalix.mixc;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate<String> {
    @Override
    public Predicate<String> and(Predicate<? super String> other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate<String> negate() {
        return PredicateUtils.wrap(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Predicate<String> or(Predicate<? super String> other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(String key) {
        // Passes the key through unchanged and returns the result of that check directly.
        return IntentSanitizer.Builder.h(key);
    }
}
