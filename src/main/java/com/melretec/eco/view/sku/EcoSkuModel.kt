/*
 * Spec answer: items stay raw JSON elements, each to be parsed into its floor later, while the
 * parts of extraInfo are parsed into their types at once.
 */
package com.melretec.eco.view.sku

import androidx.annotation.Keep
import com.belberio.lib.page.model.PageModel
import com.google.gson.JsonElement
import com.melretec.eco.model.EcoOrderConfirmModel

/** 商品规格（v1/app/goods/specs）：面板的楼层（cardType/cardItem），及所选 SKU 的商品页面数据、基本信息与下单快照 */
@Keep
class EcoSkuModel(
    var items: List<JsonElement>? = null,
    var extraInfo: ExtraInfo? = null,
) {
    /**
     * All three parts default to null, so a part missing from the answer leaves its field null.
     */
    @Keep
    class ExtraInfo(
        var goodsInfo: PageModel<Any>? = null,
        var baseInfo: EcoSkuBaseInfoModel? = null,
        var orderSnapshot: EcoOrderConfirmModel? = null,
    )
}

/** 所选 SKU：图片、价格、已选规格的说明、库存 */
@Keep
class EcoSkuBaseInfoModel(
    var skuId: String? = null,
    var picUrl: String? = null,
    var price: String? = null,
    var specDesc: String? = null,
    var stock: Int = 0,
)
