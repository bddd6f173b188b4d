/*
 * A predicate that is true only when both wrapped predicates pass, as judged by
 * PredicateUtils.testAnd. Its and, or and negate also go to PredicateUtils, with this object as
 * the left operand.
 */
package com.cysalix.mixc;

import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate {
    public final Predicate first, second;
    public CombinedPredicate(Predicate first, Predicate second) {
        this.first = first;
        this.second = second;
    }
    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }
    @Override
    public Predicate negate() {
        return PredicateUtils.wrap(this);
    }
    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }
    @Override
    public final boolean test(Object value) {
        return PredicateUtils.testAnd(this.first, this.second, value);
    }
}
