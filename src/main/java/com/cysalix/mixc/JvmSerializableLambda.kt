/*
 * Marker annotation for expressions, kept only in source because its retention is SOURCE.
 */
package com.cysalix.mixc

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.EXPRESSION)
@SinceKotlin("1.8")
annotation class JvmSerializableLambda
