/*
 * Marks an interceptor type for build-time processing. CLASS retention means reflection cannot see
 * it at runtime.
 */
package com.melretec.router.annotation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由拦截器：name 为拦截器名，对应 AnnotationInterceptor$<name>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Interceptor {
    String name();
}
