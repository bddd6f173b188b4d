/*
 * Runtime-retained type-use qualifier carrying a Checker Framework unit Prefix, which defaults to
 * Prefix.one, and declared as a subtype qualifier of PrefixTarget.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@SubtypeQualifier(PrefixTarget.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypePrefix {
    public Prefix value() default Prefix.one;
}
