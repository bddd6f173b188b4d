/*
 * Declares a documented, runtime-retained annotation for type uses and type parameters, placed
 * under QualifierSupertype through SubtypeOfQualifier, without DefaultInHierarchy.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOfQualifier(QualifierSupertype.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseQualifier {}
