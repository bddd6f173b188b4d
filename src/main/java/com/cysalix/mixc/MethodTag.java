/*
 * Runtime-retained annotation for methods and constructors carrying a required array of strings;
 * its QualifierMeta marks it with QualifierMarker2, readable through reflection.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierMeta(qualifier = QualifierMarker2.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodTag {
    String[] value();
}
