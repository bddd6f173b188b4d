/*
 * Runtime-retained type-use annotation marking a value as the kilo multiple of the UnitPrefixed
 * quantity, tied as a type qualifier to ValidatedType; it declares no elements.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@Documented
@TypeQualifier(ValidatedType.class)
@UnitsMultiple(prefix=Prefix.kilo, quantity=UnitPrefixed.class)
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrefixedUnit {
}
