/*
 * Marker annotation with no members, readable through reflection at run time.
 */
package com.cysalix.mixc

@Retention(AnnotationRetention.RUNTIME)
@AnnotationMarker
annotation class RuntimeAnnotation
