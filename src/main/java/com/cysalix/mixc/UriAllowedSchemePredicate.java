package com.cysalix.mixc;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Predicate for URIs that delegates the check to IntentSanitizer.Builder with the stored value
 */
public final class UriAllowedSchemePredicate implements Predicate<Uri> {
    /**
     * Stored unchanged and passed, together with the tested Uri, to IntentSanitizer.Builder.g.
     * That call's result is returned as-is.
     */
    public final String allowedScheme;

    /**
     * Create predicate for filtering uris
     */
    public UriAllowedSchemePredicate(String allowedScheme) {
        this.allowedScheme = allowedScheme;
    }

    @Override
    public final boolean test(Uri uri) {
        return IntentSanitizer.Builder.g(allowedScheme, uri);
    }

    @Override
    public Predicate<Uri> negate() {
        return PredicateUtils.wrap(this);
    }

    @Override
    public Predicate<Uri> or(Predicate<Uri> other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public Predicate<Uri> and(Predicate<Uri> other) {
        return PredicateUtils.and(this, other);
    }
}
