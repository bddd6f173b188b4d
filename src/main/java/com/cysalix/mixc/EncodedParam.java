/*
 * Marks a method parameter with an encoded flag, false by default, kept at runtime so reflection
 * can read it.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface EncodedParam {
    /**
     * 默认为false
     */
    boolean encoded() default false;
}
