/*
 * A documented, runtime-retained annotation for type uses and type parameters, declared with
 * SubtypeOf as a subtype of RepeatableContainer2.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(RepeatableContainer2.class)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RepeatableTypeAnnotation {
}
