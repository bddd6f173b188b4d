/*
 * Serializable tab with an optional title and nullable media and sku lists.
 */
package com.melretec.eco.card.epd.epdhead

import androidx.annotation.Keep
import com.melretec.eco.model.SkuMediaInfo
import java.io.Serializable

@Keep
class EPDHeadGoodsTab(
        val title: String? = null,
        val mediaList: List<SkuMediaInfo>? = null,
        val skuList: List<SkuMediaInfo>? = null) : Serializable
