/*
 * Marker annotation retained at runtime, so reflection can detect it.
 */
package com.cysalix.mixc

@Retention(AnnotationRetention.RUNTIME)
@MetaAnnotation
annotation class RuntimeMarker
