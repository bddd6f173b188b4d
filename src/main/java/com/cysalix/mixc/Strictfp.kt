/*
 * Documented marker for functions, constructors, accessors and classes; SOURCE retention means the
 * compiler drops it before class files.
 */
package com.cysalix.mixc

@MustBeDocumented
@Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.CONSTRUCTOR,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.CLASS
)
@Retention(AnnotationRetention.SOURCE)
annotation class Strictfp
