package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Denotes that the annotated int type is in the given range.
 */
@SubtypeQualifier(TypeUseMarker13.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface IntRange2 {
  /**
   * Smallest value, inclusive
   */
  int from() default 0;
  
  /**
   * Largest value, inclusive
   */
  int to() default Integer.MAX_VALUE;
}
