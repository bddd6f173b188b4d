/*
 * Declares an annotation that carries a cache implementation choice, defaulting to a hash map.
 */
package com.cysalix.mixc

import kotlinx.android.extensions.CacheImplementation

annotation class CacheSpec(val cache: CacheImplementation = CacheImplementation.HASH_MAP)
