/*
 * Annotation that names an entity class and a conflict strategy for an insert. It is kept in class
 * files but not at runtime.
 */
package com.cysalix.mixc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.room.OnConflictStrategy;

@Retention(RetentionPolicy.CLASS)
public @interface DaoInsert {

    Class<?> entity() default Object.class;

    @OnConflictStrategy
    int onConflict() default 3;

}
