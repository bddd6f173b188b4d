/*
 * Runtime-retained qualifier annotation for type uses and type parameters, ranked under
 * ParentQualifier and TopQualifier; it has no elements.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierSupertypes({ParentQualifier.class, TopQualifier.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ParameterTypeAnnotation {}
