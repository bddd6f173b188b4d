/*
 * Defines a runtime-retained annotation for methods and constructors that pairs expression strings
 * with an expected boolean result; because it is repeatable, one element can carry it several
 * times.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于方法和构造器的条件校验注解，按表达式与结果值进行校验
 */
@m83
@ep0(qualifier = xx4.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(ExpressionCheck2.ExpressionCheckList.class)
public @interface ExpressionCheck2 {
    boolean result();

    String[] expression();

    /**
     * 支持多个校验注解
     */
    @ep0(qualifier = xx4.class)
    @m83
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface ExpressionCheckList {
        // The compiler gathers repeated ExpressionCheck2 uses on one element into this array.
        ExpressionCheck2[] value();
    }
}
