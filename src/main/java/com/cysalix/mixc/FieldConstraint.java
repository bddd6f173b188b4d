/*
 * Runtime-visible, inherited type annotation holding two arrays, field names and minimum lengths,
 * which its Javadoc pairs index by index.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定字段及各自的最小长度
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FieldConstraint {
    String[] field();
    int[] minLen();
}
