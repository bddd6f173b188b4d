/*
 * Carries the pay types and phone pay items for the pay floor.
 */
package com.melretec.eco.floor.orderconfirm.payview

import com.melretec.basecommonlib.model.FloorModel
import com.util.pay.model.PayTypeModel
import com.util.pay.model.SupportPhonePayItemModel

/** 订单确认页-支付方式楼层 (card 1300005). */
class EcoOrderPayListFloorModel : FloorModel() {
    /**
     * Starts empty, not null; FloorEcoPayTypeHolder draws one row per entry and rewrites each
     * entry's isSelect on a tap.
     */
    var payTypeList: MutableList<PayTypeModel> = mutableListOf()
    var supportPhonePayList: MutableList<SupportPhonePayItemModel> = mutableListOf()
}
