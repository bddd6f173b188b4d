/*
 * Annotation for types that records an int range, from and to, plus an optional spec class that
 * defaults to Object. CLASS retention keeps it in class files but not at runtime.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ValueRange {

    /**
     * minimal value
     */
    int from();

    /**
     * maximal value
     */
    int to();

    Class<?> spec() default Object.class;

}
