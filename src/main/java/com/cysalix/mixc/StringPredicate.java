/*
 * Predicate that tests whether an input equals a fixed string. It delegates and, or and negate to
 * PredicateCombinators.
 */
package com.cysalix.mixc;

import androidx.core.util.Predicate;

public final class StringPredicate implements Predicate {
    public final String expected;

    public StringPredicate(final String expected) {
        this.expected = expected;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateCombinators.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }

    @Override
    public final boolean test(Object input) {
        // A non-String input throws ClassCastException, and a null input returns false. A null
        // expected throws NullPointerException on every call.
        return expected.equals((String) input);
    }
}
