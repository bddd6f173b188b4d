package com.melretec.mixcmarket.activity.home.model

/**
 * 礼品楼层：排序（pointOrder "desc"/"aesc"，usedNumOrder "desc"，空为不排序）和礼品
 */
class MixcMarketTabFloorModel(
    var pointOrder: String = "",
    var usedNumOrder: String = "",
    var giftList: List<GiftModel>? = null
) {
    class GiftModel(var giftId: String? = null, var giftName: String? = null, var point: Int = 0)
}
