/*
 * Declares an annotation kept at runtime, with one string value, usable on type uses and type
 * parameters, and linked to I18nFormatChecker through @FormatCheckedBy.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 本注解用于在类型使用处和泛型类型参数上标注一些信息
 */
@FormatCheckedBy(I18nFormatChecker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeTag2 {
    String value();
}
