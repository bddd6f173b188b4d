/*
 * Library-scoped interface with two calls: attach a view with an optional callback, and resolve
 * key paths for a frame number.
 */
package com.cysalix.mixc;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface FeedResolver {

    <T> void attach(T attachView, @Nullable3 ValueCallback2<T> valueCallback);

    void resolve(do3 rawKeyPath, int frameNumber, List<do3> compatibleKeypaths, do3 startKeyPath);
}
