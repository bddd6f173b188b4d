/*
 * Meta-annotation kept at runtime and listed in Javadoc; it may be placed only on annotation types
 * and holds an array of TypeUseLocation values.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * A multi-valued version of {@link TypeUseLocation}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface TypeUseLocations {
    TypeUseLocation[] value();
}
