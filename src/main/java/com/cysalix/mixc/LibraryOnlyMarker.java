package com.cysalix.mixc;

import androidx.annotation.RestrictTo;

/**
 * Marker interface restricted to library scope.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryOnlyMarker {}
