package com.melretec.eco.page.orderdetail.model

import com.melretec.eco.page.orderconfirm.model.EcoOrderCardItem

/** 订单详情: the order's cards (each parsed into its floor by card type) and its base information. */
class EcoOrderDetailModel {
    var items: List<EcoOrderCardItem?>? = null
    var baseInfo: EcoBaseInfoModel? = null
}
