/*
 * Member-less annotation for type uses and type parameters, kept at runtime, meta-annotated with
 * DefaultValueMeta naming DefaultValueProvider.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@DefaultValueMeta(DefaultValueProvider.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeUseTag {
}
