/*
 * Annotation with no members that can be applied only to type declarations.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface TypeOnly {}
