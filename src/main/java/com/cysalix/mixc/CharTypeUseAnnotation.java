/*
 * Declares a runtime-retained qualifier annotation for type uses and type parameters, linked to
 * the char kind and Character type through KindMapping and KindDefault, with BaseQualifier as its
 * parent qualifier.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeKind;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@KindMapping(typeKinds = TypeKind.CHAR, types = Character.class)
@KindDefault(typeKinds = TypeKind.CHAR, types = Character.class)
@ParentQualifier(BaseQualifier.class)
@Documented
public @interface CharTypeUseAnnotation {}
