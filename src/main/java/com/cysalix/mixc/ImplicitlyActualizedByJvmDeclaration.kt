package com.cysalix.mixc

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * 用于类、保留在字节码中的标记注解。
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
@ly1
@ss6(version = "1.9")
annotation class ImplicitlyActualizedByJvmDeclaration
