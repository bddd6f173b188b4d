package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Qualifier for exception parameters.
 */
@ApiStability
@DefaultFor(value = DefaultValueProvider.class)
@TypeLocation(TypeUseLocation.EXCEPTION_PARAMETER)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ExceptionParamQualifier {
}
