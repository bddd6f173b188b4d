/*
 * Declares an element-less marker annotation, documented and kept at runtime, that can be placed
 * on type uses and on type parameters.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@d47(vh.class)
public @interface ParamTypeQualifier {
}
