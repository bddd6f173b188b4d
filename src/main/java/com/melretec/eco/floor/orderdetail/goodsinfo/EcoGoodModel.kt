package com.melretec.eco.floor.orderdetail.goodsinfo

import androidx.annotation.Keep
import java.io.Serializable

/** A goods of an order: name, SKU picture, name and price, count, and the link to its detail. */
@Keep
data class EcoGoodModel(
    var goodsInfoName: String? = null,
    var skuName: String? = null,
    var skuPicUrl: String? = null,
    var skuPrice: String? = null,
    var num: Double? = null,
    var goodsDetailUrl: String? = null
) : Serializable
