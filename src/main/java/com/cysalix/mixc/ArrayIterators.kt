package com.cysalix.mixc

/**
 * An iterator over a sequence of the values of a [BooleanArray].
 */
public fun booleanIterator(array: BooleanArray): b00 = ai(array)

/**
 * An iterator over a sequence of the values of a [ByteArray].
 */
public fun byteIterator(array: ByteArray): m80 = ci(array)

/**
 * An iterator over a sequence of the values of a [CharArray].
 */
public fun charIterator(array: CharArray): ff0 = ei(array)

/**
 * An iterator over a sequence of the values of a [DoubleArray].
 */
public fun doubleIterator(array: DoubleArray): mf1 = fi(array)

/**
 * An iterator over a sequence of the values of a [FloatArray].
 */
public fun floatIterator(array: FloatArray): c52 = gi(array)

/**
 * An iterator over a sequence of the values of an [IntArray].
 */
public fun intIterator(array: IntArray): v93 = hi(array)

/**
 * An iterator over a sequence of the values of a [LongArray].
 */
public fun longIterator(array: LongArray): v04 = oi(array)

/**
 * An iterator over a sequence of the values of a [ShortArray].
 */
public fun shortIterator(array: ShortArray): wl6 = xi(array)
