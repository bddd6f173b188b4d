/*
 * Runtime-retained type-use annotation carrying a Checker Framework units Prefix that defaults to
 * Prefix.one, marked as a nickname qualifier for TypeNullabilityMarker.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@TypeQualifierNickname(TypeNullabilityMarker.class)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface UnitPrefix {
	/** The prefix. */
	Prefix value() default Prefix.one;
}
