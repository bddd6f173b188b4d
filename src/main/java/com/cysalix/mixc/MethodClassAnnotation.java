/*
 * Tags a method with one Class value, which is kept in class files but is not visible to runtime
 * reflection.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface MethodClassAnnotation {
    Class<?> value();
}
