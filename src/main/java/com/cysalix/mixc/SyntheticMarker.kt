/*
 * A marker annotation for files, functions, accessors and fields, kept only in source.
 */
package com.cysalix.mixc

@Target(
    AnnotationTarget.FILE,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.FIELD
)
@Retention(AnnotationRetention.SOURCE)
annotation class SyntheticMarker
