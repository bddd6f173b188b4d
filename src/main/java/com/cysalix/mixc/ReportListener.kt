package com.cysalix.mixc

import com.belberio.lib.page.report.ReportModel

/**
 * 界面整体曝光回调监听
 */
interface ReportListener {

    /**
     * 曝光回调点位
     * @param report [ReportModel]
     */
    fun onReport(report: ReportModel)

}
