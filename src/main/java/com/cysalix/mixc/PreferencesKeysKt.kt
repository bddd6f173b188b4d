package com.cysalix.mixc

import kotlin.jvm.JvmName

/**
 * Key for a [Boolean] value called [name].
 *
 * @param name the name used to identify this key
 */
@JvmName("booleanKey")
public fun booleanPreferencesKey(name: String): lq5.a<Boolean> =
    lq5.a(name)

/**
 * Key for a [Double] value called [name].
 *
 * @param name the name used to identify this key
 */
@JvmName("doubleKey")
public fun doublePreferencesKey(name: String): lq5.a<Double> =
    lq5.a(name)

/**
 * Key for a [Float] value called [name].
 *
 * @param name the name used to identify this key
 */
@JvmName("floatKey")
public fun floatPreferencesKey(name: String): lq5.a<Float> =
    lq5.a(name)

/**
 * Key for an [Int] value called [name].
 *
 * @param name the name used to identify this key
 */
@JvmName("intKey")
public fun intPreferencesKey(name: String): lq5.a<Int> =
    lq5.a(name)

/**
 * Key for a [Long] value called [name].
 *
 * @param name the name used to identify this key
 */
@JvmName("longKey")
public fun longPreferencesKey(name: String): lq5.a<Long> =
    lq5.a(name)

/**
 * Key for a [String] value called [name].
 *
 * @param name the name used to identify this key
 */
@JvmName("stringKey")
public fun stringPreferencesKey(name: String): lq5.a<String> =
    lq5.a(name)

/**
 * Key for a [Set] of [String] values called [name].
 *
 * @param name the name used to identify this key
 */
@JvmName("stringSetKey")
public fun stringSetPreferencesKey(name: String): lq5.a<Set<String>> =
    lq5.a(name)
