/*
 * Names a service type for build-time code generation. name has no default, and CLASS retention
 * keeps the annotation out of runtime reflection.
 */
package com.melretec.router.annotation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由服务：name 为服务名，ServiceProcessor 据此生成 AnnotationService$<name>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Service {
    String name();
}
