/*
 * Annotation for fields and methods, kept in class files but not at run time, with an optional
 * prefix element.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface PrefixedMember {
    String prefix() default "";
}
