/*
 * Adapts a java.util.function.Predicate to the androidx Predicate interface. It delegates test to
 * the wrapped predicate and routes and, or and negate through PredicateUtils.
 */
package com.cysalix.mixc;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class PredicateWrapper implements Predicate {

    public final java.util.function.Predicate predicate;

    public PredicateWrapper(java.util.function.Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object t) {
        // Each argument is cast to ClipData.Item before delegation, so any other non-null type
        // throws ClassCastException.
        return predicate.test((ClipData.Item) t);
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this,other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.wrap(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this,other);
    }
}
