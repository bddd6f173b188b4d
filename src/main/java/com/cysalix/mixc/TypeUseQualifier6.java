/*
 * Marker annotation with no members, usable on type uses and type parameters, kept at runtime and
 * declared through QualifierOf as a qualifier of NullabilityQualifier.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierOf(NullabilityQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseQualifier6 {
}
