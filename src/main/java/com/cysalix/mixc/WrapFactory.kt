package com.cysalix.mixc

import com.cysalix.lib.utils.McGsonUtil
import com.google.gson.JsonElement
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.eco.floor.orderconfirm.deliveryway.EcoOrderDeliveryWayListModel
import com.melretec.eco.floor.orderconfirm.payview.EcoOrderPayListFloorModel
import com.melretec.eco.floor.orderconfirm.remark.FloorEcoOrderRemarkModel
import com.melretec.eco.floor.orderdetail.goodsinfo.EcoTradePriceModel
import com.melretec.eco.floor.sku.specs.EcoSkuSpecsMode

/** The eco order pages' floor registry: which model a card type's item parses into. */
object WrapFactory {

    private val modelTypes = mapOf<Int, Class<out FloorModel>>(
        1300001 to EcoSkuSpecsMode::class.java,
        1300004 to EcoTradePriceModel::class.java,
        1300005 to EcoOrderPayListFloorModel::class.java,
        1300006 to EcoOrderDeliveryWayListModel::class.java,
        1300007 to FloorEcoOrderRemarkModel::class.java
    )

    fun interface WrapInterface {
        /** Null for a card type the pages don't show. */
        fun getModelType(): Class<out FloorModel>?
    }

    @JvmStatic
    fun getWrapInterface(cardType: Int): WrapInterface = WrapInterface { modelTypes[cardType] }
}

/** Parses one card's item into its floor model, keeping the card type; null for an unknown type or no item. */
fun createFloorModel(cardType: Int, cardItem: JsonElement?, type: Class<out FloorModel>?): FloorModel? {
    if (type == null || cardItem == null) return null
    return McGsonUtil.getGson().fromJson(cardItem, type)?.also { it.cardType = cardType }
}
