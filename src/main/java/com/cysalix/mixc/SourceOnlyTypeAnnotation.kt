package com.cysalix.mixc

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 只在源码中保留、用于类型上的注解。
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class SourceOnlyTypeAnnotation
