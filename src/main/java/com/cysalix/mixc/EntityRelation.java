/*
 * Holds an entity class plus optional parent and entity column names. The empty target list means
 * it cannot annotate declarations directly and can only appear as a value inside other
 * annotations.
 */
package com.cysalix.mixc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface EntityRelation {
    Class<?> value();

    String parentColumn() default "";

    String entityColumn() default "";
}
