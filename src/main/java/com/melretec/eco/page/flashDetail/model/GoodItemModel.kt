package com.melretec.eco.page.flashDetail.model

/**
 * A goods of a flash shop: name, subtitle, picture and the link its detail opens; in a series list
 * also its card layout (LEFT...), the card type the list gives it and its picture's failure image.
 */
data class GoodItemModel(
    var goodsName: String? = null,
    var subtitle: String? = null,
    var picUrl: String? = null,
    var goodsDetailUrl: String? = null,
    var layout: String? = null,
    var cardType: Int = 0,
    var goodImgFailRes: Int? = null
)
