/*
 * Runtime-retained annotation for methods, carrying one string label that can be read by
 * reflection. The label defaults to an empty string when omitted.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标签注解
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)  // 注解会在class中存在，运行时可通过反射获取
@Target(ElementType.METHOD)          // 目标是方法
public @interface MethodLabel {
    String value() default "";
}
