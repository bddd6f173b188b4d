/*
 * Static helpers around the androidx Predicate. Factory methods return negated, wrapped, combined
 * or equality predicates, and the test methods evaluate two predicates or negate one against a
 * value.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;

import androidx.core.util.Predicate;

import java.util.Objects;

public final class PredicateUtils<T> {
    @SuppressLint({"MissingNullability"})
    public static <T> Predicate<T> negated(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        // Rejects a null predicate with an explicit NullPointerException before negate is called.
        Objects.requireNonNull(predicate);
        return (Predicate<T>) predicate.negate();
    }

    @SuppressLint({"MissingNullability"})
    public static Predicate wrap(Predicate predicate) {
        return new ComposablePredicate(predicate);
    }

    @SuppressLint({"MissingNullability"})
    public static Predicate and(Predicate predicate, @SuppressLint({"MissingNullability"}) Predicate predicate2) {
        // Only the second predicate is checked for null here; the first is passed on as given.
        Objects.requireNonNull(predicate2);
        return new CombinedPredicate(predicate, predicate2);
    }

    @SuppressLint({"MissingNullability"})
    public static Predicate or(Predicate predicate, @SuppressLint({"MissingNullability"}) Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return new EitherPredicate(predicate, predicate2);
    }

    @SuppressLint({"MissingNullability"})
    public static <T> Predicate<T> isEqual(@SuppressLint({"MissingNullability"}) Object obj) {
        // Null and non-null targets get different predicate classes.
        return obj == null ? new NullPredicate() : new EqualsPredicate(obj);
    }

    public static boolean testAnd(Predicate predicate, Predicate predicate2, Object obj) {
        // Short-circuits: the second predicate is not tested when the first returns false. testOr
        // likewise skips it when the first returns true.
        return predicate.test(obj) && predicate2.test(obj);
    }

    public static boolean testOr(Predicate predicate, Predicate predicate2, Object obj) {
        return predicate.test(obj) || predicate2.test(obj);
    }

    public static boolean testNot(Predicate predicate, Object obj) {
        return !predicate.test(obj);
    }

    public static boolean isNull(Object obj) {
        return Objects.isNull(obj);
    }

    public static boolean equal(Object obj, Object obj2) {
        // Calls equals on obj, so a null obj throws NullPointerException, while a null obj2 is
        // allowed.
        return obj.equals(obj2);
    }
}
