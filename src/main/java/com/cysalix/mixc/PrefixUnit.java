package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * Indicates that the associated value has the given unit prefix. The default is
 * {@code Prefix.one}, that is, no unit prefix.
 */
@Retention(RetentionPolicy.RUNTIME)
@QualifierSupertype(UnitQualifierTop.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
public @interface PrefixUnit {
    // RUNTIME retention keeps this value readable by reflection. The default Prefix.one means the
    // value has no prefix.
    Prefix value() default Prefix.one;
}
