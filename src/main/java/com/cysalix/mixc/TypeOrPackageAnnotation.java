/*
 * Marker annotation with no elements for packages and types, kept at runtime for reflection and
 * shown in generated Javadoc.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PACKAGE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeOrPackageAnnotation {
}
