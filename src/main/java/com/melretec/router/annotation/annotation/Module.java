/*
 * Names a business-module type for build-time code generation. The name has no default, and CLASS
 * retention hides it from runtime reflection.
 */
package com.melretec.router.annotation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 业务模块：name 为模块名，对应 AnnotationModule$<name>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Module {
    String name();
}
