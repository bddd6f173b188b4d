/*
 * Property-only marker annotation, kept in source only and discarded by the compiler.
 */
package com.cysalix.mixc

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PrivilegeMarker
