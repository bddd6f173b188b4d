package com.cysalix.mixc;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field annotation that holds under a condition given as another annotation.
 */
@Documented
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ConditionalFieldAnnotation {
  /**
   * Defines the condition on which the annotated field holds.
   *
   * @return the condition annotation
   */
  public Class<? extends Annotation> when();
}
