/*
 * Type-level container holding an array of ViewBindingAttribute annotations.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Container annotation type
 */
@Target(ElementType.TYPE)
public @interface TypeAnnotationContainer {

    ViewBindingAttribute[] value();
}
