/*
 * Declares a runtime-retained, documented and inherited annotation for types and packages whose
 * single value lists annotation classes; subclasses of an annotated class inherit it.
 */
package com.cysalix.mixc;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists annotation types for the annotated type or package.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface AnnotationContainer {
    Class<? extends Annotation>[] value();
}
