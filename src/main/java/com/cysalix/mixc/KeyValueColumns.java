/*
 * Method annotation naming a key column and a value column, both empty by default, kept in class
 * files but not at runtime.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface KeyValueColumns {
    String keyColumn() default "";
    String valueColumn() default "";
}
