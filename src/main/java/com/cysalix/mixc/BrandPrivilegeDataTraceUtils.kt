/*
 * Sends analytics events for the brand privilege page. Each function fills a fresh HashMap and
 * passes it to StatisticsHelper.trackEventMap along with an event name. Click and exposure events
 * take their page name from a string resource, while page views use the name the caller gives.
 */
package com.cysalix.mixc

import android.text.TextUtils
import com.cysalix.lib.utils.ResourceUtils
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.model.BrandItemModel

object BrandPrivilegeDataTraceUtils {
    /**
     * Button Click Data Trace
     */
    fun clickDataTrack(buttonName: String, membershipLevel: String?, benefitResource: String? = "") {
        val params = HashMap<String, Any>()
        params.put("membership_level", membershipLevel ?: "")
        params.put("btn_name", buttonName)
        // TextUtils.isEmpty is true for both null and "", so the key is left out in either case,
        // and the !! below only runs on a non-empty value.
        if (!TextUtils.isEmpty(benefitResource)) {
            params.put("benefit_resource", benefitResource!!)
        }
        params.put("page_name", ResourceUtils.getString (R.string.analysys_brand_page))
        StatisticsHelper.trackEventMap("btn_click", params)
    }

    /**
     * Exposure Data Trace
     */
    fun exposureTrack(membershipLevel: String, model: BrandItemModel?, position: Int) {
        val params = HashMap<String, Any>()
        params.put("resource_content_id", model?.id ?: "")
        // Shifts the zero-based position to a one-based rank, so position 0 is sent as 1.
        params.put("resource_rank", position + 1)
        model?.theme?.let {
            params.put("resource_content_name", it)
        }
        params.put("membership_level", membershipLevel)
        params.put("page_name", ResourceUtils.getString(R.string.analysys_brand_page))
        StatisticsHelper.trackEventMap("exposure_points", params)
    }

    /**
     * PageView Data Trace
     */
    fun pageviewDataTrack (pageName : String, membershipLevel: String?){
        val params = HashMap<String, Any>()
        params.put("page_name", pageName)
        params.put("membership_level", membershipLevel ?: "")
        StatisticsHelper.trackEventMap(AnalysysEvent.PAGEVIEW_EVENT, params)
    }
}
