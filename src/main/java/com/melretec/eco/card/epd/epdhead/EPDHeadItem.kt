/*
 * Serializable head-card payload: an spuId plus the tabs that fill the album pager.
 */
package com.melretec.eco.card.epd.epdhead

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class EPDHeadItem(
        val spuId: String? = null,
        val segmentList: List<EPDHeadGoodsTab>? = null) : Serializable
