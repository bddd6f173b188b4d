package com.melretec.main.mixchome.utils

import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.EventTracker
import com.melretec.main.R

/**
 * Statistics of the home cards.
 */
object HomeEventHelper {

    /**
     * A tap on a home banner: location is the banner kind, position is 1-based.
     */
    @JvmStatic
    fun reportBannerClick(title: String, url: String?, location: String, position: Int) {
        EventTracker.trackResourceClick(location, title, url, position, "banner",
            ResourceUtils.getString(R.string.page_name_home_event), null)
    }
}
