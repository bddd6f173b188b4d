/*
 * Empty interface marked RestrictTo for library-scope use.
 */
package com.cysalix.mixc;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryScope {}
