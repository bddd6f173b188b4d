/*
 * Gives a page type its route path at build time. path has no default, and reflection cannot read
 * the annotation at runtime.
 */
package com.melretec.router.annotation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由页面：path 为路由路径，RouterProcessor 据此生成 AnnotationRoute$<分组>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Router {
    String path();
}
