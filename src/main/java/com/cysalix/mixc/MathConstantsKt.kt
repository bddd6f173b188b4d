/*
 * Re-exports kotlin.math PI and E as compile-time constants in this package.
 */
package com.cysalix.mixc

@SinceKotlin(value = "1.2")
const val PI: Double = kotlin.math.PI

@SinceKotlin(value = "1.2")
const val E: Double = kotlin.math.E
