/*
 * Internal marker annotation for type uses, kept in class files but not visible to reflection.
 */
package com.cysalix.mixc

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
internal annotation class TypeExact
