/*
 * Wraps a Predicate, answering test through iq5.e with the wrapped predicate. Composition calls go
 * to iq5 helpers with this wrapper, not the inner predicate.
 */
package com.cysalix.mixc;

import androidx.core.util.Predicate;

/** Predicate whose test is answered through the wrapped predicate. */
public final class ComposablePredicate implements Predicate {

  public final Predicate wrappedPredicate;

  public ComposablePredicate(Predicate wrappedPredicate) {
    this.wrappedPredicate = wrappedPredicate;
  }

  @Override
  public final boolean test(Object o) {
    return iq5.e(wrappedPredicate, o);
  }


  @Override
  public Predicate and(Predicate other) {
    return iq5.a(this, other);
  }

  @Override
  public Predicate negate() {
    return iq5.b(this);
  }

  @Override
  public Predicate or(Predicate other) {
    return iq5.c(this, other);
  }
}
