/*
 * Bundles the context, data provider and request mode that a requester needs, and builds errors
 * tied to that request.
 */
package com.belberio.lib.page.data

import androidx.annotation.Keep
import com.cysalix.mixc.DataProvider
import com.cysalix.mixc.RequestMode
import com.belberio.lib.page.group.CardGroupAdapter

/**
 *  @Description : 页面请求参数封装
 */
@Keep
data class PageParam(
        val pageContext: HashMap<String, Any>,
        val dataProvider: DataProvider<out CardGroupAdapter>,
        @RequestMode val mode: Int,
) {
    /**
     * 快捷创建本次请求的错误信息
     * @see PageError
     */
    fun error(
            code: Int,
            message: String,
            responseMode: Int = 1,
            e: Throwable? = null,
    ): PageError {
        // The error carries this request's mode, which PageDataSource's error callback checks.
        return PageError(code, message, mode, responseMode, e)
    }
}
