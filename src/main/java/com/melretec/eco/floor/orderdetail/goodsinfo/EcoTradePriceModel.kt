package com.melretec.eco.floor.orderdetail.goodsinfo

import androidx.annotation.Keep
import com.melretec.basecommonlib.model.FloorModel

/** 价格楼层 (card 1300004): goods, delivery and total price of an order, as the server formats them. */
@Keep
class EcoTradePriceModel : FloorModel() {
    var goodsPrice: String? = null
    var deliveryPrice: String? = null
    var totalPrice: String? = null
}
