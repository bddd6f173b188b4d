/*
 * Callbacks from the SKU panel to the goods detail page: a failed service call, and the page data
 * of the chosen SKU.
 */
package com.cysalix.mixc

import com.cysalix.lib.restful.result.BaseLibResultData
import com.belberio.lib.page.model.PageModel

/** 规格面板告诉商品详情页的事：接口失败，及所选 SKU 的商品页面数据 */
interface IEcoSkuListener {
    fun onFetchServiceError(resultData: BaseLibResultData<*>)

    fun onUpdateBaseInfo(info: PageModel<Any>)
}
