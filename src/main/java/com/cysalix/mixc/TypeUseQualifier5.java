/*
 * Declares an annotation kept at runtime that can be placed on type uses and type parameters. It
 * lists the Checker Framework locations EXPLICIT_LOWER_BOUND and EXPLICIT_UPPER_BOUND, and a
 * meta-annotation names eleven classes.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Documented
@lc3
@d47({mi.class, xz.class, pf1.class, fa3.class, z17.class, p74.class, ni.class, z93.class, da3.class, ba3.class, ca3.class})
@t77({
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseQualifier5 {
}
