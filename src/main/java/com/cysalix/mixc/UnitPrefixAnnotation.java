/*
 * Declares a runtime-retained type-use annotation that holds one Checker Framework unit prefix and
 * is validated through TypeUseValidator.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * Type annotation carrying a unit prefix.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@ValidatedBy(TypeUseValidator.class)
public @interface UnitPrefixAnnotation {
    // Falls back to Prefix.one when no prefix is given.
    Prefix value() default Prefix.one;
}
