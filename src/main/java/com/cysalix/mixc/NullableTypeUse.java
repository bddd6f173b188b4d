/*
 * Type-use annotation with no elements, applied to type uses and type parameters and kept at
 * runtime. Its meta-annotations tie it to LiteralKind.NULL and give it an empty list of qualifier
 * parents. They also list TypeUseLocation.LOWER_BOUND for Void as a default location.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

@TypeQualifierMarker
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@DefaultForLocation(
        value = TypeUseLocation.LOWER_BOUND,
        types = {Void.class}
)
@QualifierParents({})
@LiteralQualifier(LiteralKind.NULL)
@ApiStability
public @interface NullableTypeUse {
}
