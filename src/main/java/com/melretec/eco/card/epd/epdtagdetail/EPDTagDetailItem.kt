package com.melretec.eco.card.epd.epdtagdetail

import androidx.annotation.Keep
import java.io.Serializable

/** 商品详情的标签卡片（如服务说明）：图标、标签，点开看的说明 */
@Keep
class EPDTagDetailItem(val icon: String? = null, val tag: String? = null, val content: String? = null) : Serializable
