/*
 * Documented, runtime-retained type-use marker annotation with no elements, marked with
 * QualifierSupertype referencing NullabilityQualifier.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierSupertype(NullabilityQualifier.class)
public @interface TypeUseMarker5 {}
