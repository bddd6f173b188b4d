/*
 * Documented, runtime-retained type-use annotation whose value element holds a string array; it is
 * marked with QualifierSupertype referencing TypeAdapterFactory.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type-use qualifier carrying a list of string values.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierSupertype(TypeAdapterFactory.class)
public @interface TypeTags {
    // Required element; as the only element named value, it can be set without naming it.
    @MethodAnnotation2
    String[] value();
}
