/*
 * A runtime-retained qualifier annotation for type parameters and type uses. It is declared with
 * an empty supertype list and as the default for upper and lower bounds where the type is Void.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@DefaultForLocations(
        types = {Void.class},
        value = {TypeUseLocation.UPPER_BOUND, TypeUseLocation.LOWER_BOUND}
)
@SubtypeOfQualifiers({})
@ApiStability
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface TypeUseLocationMarker {}
