/*
 * Wraps a UriMatcher as a Predicate on Uri; test returns the result of UriMatcherCompat.a for the
 * held matcher and the given uri.
 */
package com.cysalix.mixc;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class UriMatcherPredicate implements Predicate<Uri> {
  public final UriMatcher mMatcher;

  public UriMatcherPredicate(UriMatcher matcher) {
    mMatcher = matcher;
  }

  @Override
  public boolean test(Uri uri) {
    return UriMatcherCompat.a(mMatcher, uri);
  }
}
