package com.melretec.eco.card.epd.epdShop

import androidx.annotation.Keep
import java.io.Serializable

/** 商品详情的门店卡片：门店名、地址、图标、电话（空时不显示电话） */
@Keep
class EPDShopItem(
    val name: String? = null,
    val addressDesc: String? = null,
    val icon: String? = null,
    val telephone: String? = null,
) : Serializable
