/*
 * Type-use qualifier annotation declared as a subtype of ParentQualifier, for receivers,
 * parameters and return types. It is kept at runtime and carries an int value that defaults to -1.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@SubtypeQualifier(ParentQualifier.class)
@QualifierTargetLocations(value = {TypeUseLocation.RECEIVER, TypeUseLocation.PARAMETER, TypeUseLocation.RETURN})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
public @interface TypeUseMarker6 {
    int value() default -1;
}
