/*
 * Declares a runtime-retained annotation for type uses and type parameters that carries one Class
 * value, which defaults to Object.class when omitted.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Associates a class value. */
@d47(fr7.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ClassValueAnnotation {

  Class<?> value() default Object.class;
}
