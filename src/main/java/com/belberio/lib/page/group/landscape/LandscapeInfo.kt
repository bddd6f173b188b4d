/*
 * Reads the landscape group's settings from a nested map stored under one key of extraInfo.
 * Anything missing falls back to false or 0.0.
 */
package com.belberio.lib.page.group.landscape

import androidx.annotation.Keep

/**
 * @class description 卡片横滑组信息
 */
@Keep
internal class LandscapeInfo(map: HashMap<String, Any>?) {
    var isPagingEnabled: Boolean
    var autoPageInterval: Double
    var pageIndicatorEnabled: Boolean
    var maskCornerRadius: Double

    init {
        val landscapeInfo = map?.get("com.page.landscape.info")
        val landscape = if (landscapeInfo is Map<*, *>) {
            landscapeInfo
        } else null

        isPagingEnabled = (landscape?.get("isPagingEnabled") as? Boolean) ?: false
        // The cast is strict: a stored Int such as 3 is not a Double, so autoPageInterval becomes
        // 0.0, and maskCornerRadius behaves the same way.
        autoPageInterval = (landscape?.get("autoPageInterval") as? Double) ?: 0.0
        pageIndicatorEnabled = (landscape?.get("pageIndicatorEnabled") as? Boolean) ?: false
        maskCornerRadius = (landscape?.get("maskCornerRadius") as? Double) ?: 0.0
    }
}
