package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.i18nformatter.qual.I18nConversionCategory;

/**
 * Type annotation carrying the conversion categories of an i18n format string.
 */
@ValidatedBy(I18nFormatChecker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface I18nFormatAnnotation {
    /**
     * The conversion categories defined by this qualifiers
     *
     * @return An array of conversion categories
     */
    I18nConversionCategory [] value();
}
