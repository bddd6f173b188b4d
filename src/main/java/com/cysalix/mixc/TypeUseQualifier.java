/*
 * An annotation with no elements that can be placed on type uses and type parameters, and is kept
 * at runtime so reflection can read it.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@QualifierDefault({})
@ApiStability
@MarkerAnnotation
public @interface TypeUseQualifier {
}
