/*
 * Method annotation kept at runtime so reflection can find it, included in Javadoc, and itself
 * tagged with AnnotationMarker.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@AnnotationMarker
public @interface MethodAnnotation {}
