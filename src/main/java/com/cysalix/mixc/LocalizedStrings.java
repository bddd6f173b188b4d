/*
 * Type-use annotation carrying a string array, kept at runtime for reflection and tagged with
 * TypeUseMarkerMeta naming AnyLocalizedStrings.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeUseMarkerMeta(AnyLocalizedStrings.class)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface LocalizedStrings {

    String[] value();
}
