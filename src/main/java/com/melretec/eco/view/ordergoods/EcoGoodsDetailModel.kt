package com.melretec.eco.view.ordergoods

import androidx.annotation.Keep
import com.melretec.eco.floor.orderdetail.goodsinfo.EcoGoodModel
import java.io.Serializable

/** An order's shop (merchant and mall names) and its goods, as OrderGoodsDetaiView shows them. */
@Keep
data class EcoGoodsDetailModel(
    var merchantName: String? = null,
    var mallName: String? = null,
    var goods: List<EcoGoodModel?>? = null
) : Serializable
