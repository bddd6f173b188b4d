/*
 * Method or meta annotation with a required attribute and optional event. With no Retention it has
 * CLASS retention, so reflection cannot see it at runtime.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.ANNOTATION_TYPE})
public @interface gc3 {
    String event() default "";

    String attribute();
}
