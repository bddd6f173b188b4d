/*
 * A read-only list of an enum's constants; being sealed, it can be implemented only in this module
 * and package.
 */
package com.cysalix.mixc

@SinceKotlin("1.9")
internal sealed interface EnumEntries<E : Enum<E>> : List<E>
