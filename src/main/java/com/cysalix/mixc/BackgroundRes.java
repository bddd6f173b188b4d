package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记页面背景资源（颜色或图片资源 id）。Source-only, like BaseLibActivity's own config
 * annotations, so nothing checks it at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface BackgroundRes {
}
