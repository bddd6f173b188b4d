/*
 * Documented, runtime-retained annotation usable on type uses and type parameters; @Subtypes ties
 * it to TypeUseOne, TypeUseTwo and TypeUseThree.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Subtypes({TypeUseOne.class, TypeUseTwo.class, TypeUseThree.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseTargets {}
