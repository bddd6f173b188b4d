package com.melretec.eco.page.orderconfirm.model

import com.google.gson.JsonElement

/** 预下单（订单快照）的结果: the answer EcoRestful parses; its cards, each parsed into its floor by card type. */
class EcoProCreateOrderModel {
    var items: List<EcoOrderCardItem>? = null
}

class EcoOrderCardItem {
    var cardType: Int = 0
    var cardItem: JsonElement? = null
}
