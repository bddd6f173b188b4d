/*
 * Runtime type-use annotation that carries a unit prefix; its ValidatedBy names BaseUnit.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@ValidatedBy(BaseUnit.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrefixedUnit {
    // Defaults to Prefix.one when no prefix is given.
    Prefix value() default Prefix.one;
}
