package com.melretec.eco.page.orderdetail.model

import java.io.Serializable

/** 订单基本信息: the bottom buttons, the merchant's phone and mall, the refund and goods links. */
class EcoBaseInfoModel : Serializable {
    var operateItems: List<EcoOperateItemModel?>? = null
    var finalTime: String? = null
    var mallCode: String? = null
    var merchantTelNo: String? = null
    var goodsDetailUrl: String? = null
    var refundDetailUrl: String? = null
    var refundOnlyUrl: String? = null
    var refundAndReturnUrl: String? = null
}
