/*
 * Reads page fraction settings from a nested extra-info map, using defaults when entries are
 * missing.
 */
package com.cysalix.mixc

import kotlin.math.max

class PageFraction(extraInfo: HashMap<String, Any?>?) {
    var maximumCount: Int = Int.MAX_VALUE

    var numerator: Int = 1

    var denominator: Int = 1

    val safeDenominator: Int
        get() {
            // Clamps the value to at least 1; for example, a denominator of 0 or -3 yields 1.
            return max(denominator, 1)
        }

    /**
     * Only Int entries are taken, so a Long or String numerator falls back to 1.
     */
    init {
        ((extraInfo?.get("com.page.fraction.info")) as? Map<String, Any?>)?.run {
            maximumCount = (get("maximumCount") as? Int) ?: Int.MAX_VALUE
            numerator = (get("numerator") as? Int) ?: 1
            denominator = (get("denominator") as? Int) ?: 1
        }
    }
}
