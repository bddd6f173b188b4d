/*
 * Holds debug-tool state that callers may set or read: the start-up trace map, report URL and
 * basic-info supplier. Every call returns a neutral value: init reports false, monitoring reports
 * disabled, and the slow-stack map and interceptor list come back empty.
 */
package com.belberio.lib.debug

import com.belberio.lib.debug.model.DebugModel
import okhttp3.Interceptor

/**
 * 调试工具的空实现，各入口均不执行任何操作。
 */
object DebugToolInit {
    /** 调试工具的路由地址 */
    const val URL_DEBUG_TOOL = "/debug/activity/go/main"

    /** activity 启动时间数据 */
    val startUpTraceData = hashMapOf<String, String>()

    /** lark上报地址 */
    var larkReportUrl: String? =null

    /**
     * Supplier of basic info text; it stays null until a caller assigns it, and nothing in this
     * object invokes it.
     */
    var getBasicInfo: (() -> String)? = null

    /**
     * @param list 数据模型列表
     */
    fun addDebugModels(list: List<DebugModel>) {
       
    }

    /**
     * 调试工具是否初始化
     * @return true：初始化 false：未初始化
     */
    fun init(): Boolean {
        return false
    }

    fun starDebugTool() {
        
    }

    fun privacyAgreementUnCheck() {
        
    }

    fun privacyAgreementCheck() {
        
    }

    fun addReportToMonitor(report: String) {
        
    }

    fun getSlowStack(): Map<Long, String> {
        return emptyMap()
    }

    fun reportMonitorEnabled(): Boolean {
        return false
    }

    fun interceptors(): List<Interceptor>{
        return emptyList()
    }
}
