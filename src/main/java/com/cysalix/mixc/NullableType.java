/*
 * Declares an annotation usable on type uses and type parameters, kept at runtime and documented,
 * and tagged ExtendsQualifier with BaseQualifier.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ExtendsQualifier(BaseQualifier.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface NullableType {}
