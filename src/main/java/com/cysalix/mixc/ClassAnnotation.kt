/*
 * Marker annotation for classes; kept in compiled output but not visible to reflection.
 */
package com.cysalix.mixc

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ClassAnnotation
