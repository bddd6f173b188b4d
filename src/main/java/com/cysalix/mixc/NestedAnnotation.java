/*
 * Documented annotation for annotation types that is kept at runtime. Its single Class value
 * defaults to Annotation.class when it is omitted.
 */
package com.cysalix.mixc;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface NestedAnnotation {
    Class<? extends Annotation> value() default Annotation.class;
}
