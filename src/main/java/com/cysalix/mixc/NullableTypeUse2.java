/*
 * A runtime qualifier annotation for type uses and type parameters, with no members, set as the
 * default for lower bounds, tied to the null literal and declaring no parent qualifiers.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@ApiStability
@DefaultForLocation(TypeUseLocation.LOWER_BOUND)
@LiteralQualifier(LiteralKind.NULL)
@SubtypeOfQualifiers({})
public @interface NullableTypeUse2 {

}
