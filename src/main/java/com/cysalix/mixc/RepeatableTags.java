/*
 * Runtime annotation for type uses and type parameters that carries an array of string tags, with
 * LoaderImpl named as its loader through LoadedBy.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@LoadedBy(LoaderImpl.class)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface RepeatableTags {
    @MethodAnnotation2
    String[] value();
}
