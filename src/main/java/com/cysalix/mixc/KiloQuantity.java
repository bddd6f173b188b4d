package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * Used for numerical values that are measured in kilo.
 */
@PrefixedUnit(prefix = Prefix.kilo, quantity = QuantityUnit.class)
@SubtypeOfQualifiers(TypeUseTarget.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface KiloQuantity {

}
