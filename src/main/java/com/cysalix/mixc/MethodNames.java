/*
 * Annotation kept at runtime and allowed only on methods, carrying an array of name strings in its
 * value element.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodNames {
    String[] value();
}
