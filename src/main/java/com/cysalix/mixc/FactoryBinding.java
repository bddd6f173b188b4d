/*
 * Marker annotation allowed on type uses and type parameters, kept at runtime for reflection, and
 * itself tagged with LoaderBinding to LoaderImpl.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@LoaderBinding(LoaderImpl.class)
public @interface FactoryBinding {
}
