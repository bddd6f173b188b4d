package com.cysalix.mixc

// Source-only marker annotation for classes.
@SinceKotlin("1.6")
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class CompatibilityMarker
