/*
 * Runtime-retained annotation for type uses and type parameters, holding a required array of
 * strings that reflection can read.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeHint {
    String[] value();
}
