/*
 * Runtime-retained, documented annotation allowed on type uses but not type parameters, tagged
 * QualifiedBy(QualifierMarker2) and DefaultImpl(DefaultMarkerD).
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@QualifiedBy(QualifierMarker2.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)

@DefaultImpl(DefaultMarkerD.class)
public @interface TypeUseMarkerD {}
