/*
 * Runtime-visible annotation naming a quantity annotation type and a units prefix, which defaults
 * to Prefix.one.
 */
package com.cysalix.mixc;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.checkerframework.checker.units.qual.Prefix;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface QuantityUnitAnnotation {
    Class<? extends Annotation> quantity();

    Prefix prefix() default Prefix.one;
}
