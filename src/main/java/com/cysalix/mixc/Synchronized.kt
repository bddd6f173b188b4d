/*
 * Declares a marker for functions and property accessors; SOURCE retention keeps it out of
 * compiled class files.
 */
package com.cysalix.mixc

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class Synchronized
