package com.melretec.eco.model

import androidx.annotation.Keep
import java.io.Serializable

/** A picture or video of a goods' album, and the SKU it shows (skuId, null for the goods' own media; selected: the page's SKU). */
@Keep
data class SkuMediaInfo(var skuId: String? = null, var url: String? = null, var selected: Boolean? = null) : Serializable
