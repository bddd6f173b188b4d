/*
 * Declares a runtime-retained annotation for type uses and type parameters, documented and
 * meta-annotated with MarkedBy naming DefaultValueProvider.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value = RetentionPolicy.RUNTIME)
@MarkedBy(value = DefaultValueProvider.class)
@Documented
public @interface TypeUseMarker10 {
}
