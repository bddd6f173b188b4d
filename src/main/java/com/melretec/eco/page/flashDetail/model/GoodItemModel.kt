package com.melretec.eco.page.flashDetail.model

/** A goods of a flash shop: name, subtitle, picture and the link its detail opens. */
data class GoodItemModel(
    var goodsName: String? = null,
    var subtitle: String? = null,
    var picUrl: String? = null,
    var goodsDetailUrl: String? = null
)
