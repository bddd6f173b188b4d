/*
 * Marker annotation kept at runtime, so reflection can read it.
 */
package com.cysalix.mixc

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
@AnnotationMarker
annotation class RuntimeAnnotation2
