/*
 * Type-use marker linked through QualifierLink; with no @Retention, it keeps the default CLASS
 * retention.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@QualifierLink(LinkedQualifier.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseQualifier2 {}
