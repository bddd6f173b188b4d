/*
 * Runtime type-use annotation holding a required string value; its ValidatedBy names
 * I18nFormatChecker.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ValidatedBy(I18nFormatChecker.class)
public @interface NamedTypeUse {
    // Required, since no default is given.
    String value();
}
