package com.melretec.eco.card.epd.epddetail

import androidx.annotation.Keep
import java.io.Serializable

/** 商品详情的图文卡片：HTML 内容 */
@Keep
class EPDDetailItem(val content: String? = null) : Serializable
