/*
 * Runtime-retained, documented meta-annotation for annotation types; its value names another
 * annotation type, which reflection can read at runtime.
 */
package com.cysalix.mixc;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation that refers to another annotation type.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AnnotationRef {
  Class<? extends Annotation> value();
}
