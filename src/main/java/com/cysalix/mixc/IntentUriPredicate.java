/*
 * Adapts a static Uri check on IntentSanitizer.Builder to the Predicate interface. test casts its
 * argument to Uri and returns that check's result, so a non-Uri argument throws
 * ClassCastException. and, negate and or are built by static methods of iq5.
 */
package com.cysalix.mixc;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/** Tests a {@link Uri} with the check of {@link IntentSanitizer.Builder}. */
public final class IntentUriPredicate implements Predicate {

  @Override
  public Predicate and(Predicate predicate) {
    return iq5.a(this, predicate);
  }

  @Override
  public Predicate negate() {
    return iq5.b(this);
  }

  @Override
  public Predicate or(Predicate predicate) {
    return iq5.c(this, predicate);
  }

  @Override
  public final boolean test(Object o) {
    return IntentSanitizer.Builder.i((Uri) o);
  }
}
