/*
 * Holds the SIGNALS_KEY constant and EngagementScope, a source-retention annotation for parameters
 * and methods that the compiler discards.
 */
package com.cysalix.mixc;

import androidx.annotation.RestrictTo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class EngagementSignals {
    public static final String SIGNALS_KEY = "ENGAGEMENT_SIGNALS";


    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD})
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface EngagementScope {
    }

}
