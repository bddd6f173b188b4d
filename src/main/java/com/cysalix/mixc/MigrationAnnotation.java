/*
 * Meta-annotation, usable only on other annotation types, that records a Kotlin MigrationStatus
 * readable at runtime.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotations.jvm.MigrationStatus;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface MigrationAnnotation {
   MigrationStatus status();
}
