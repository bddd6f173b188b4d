package com.melretec.eco.model

import androidx.annotation.Keep
import com.melretec.basecommonlib.model.H5AddressInfoModel
import java.io.Serializable

/** The order being confirmed: the snapshot the SKU panel hands on (the goods, SKU and count), with the buyer's delivery way, address, pay type and remark. */
@Keep
class EcoOrderConfirmModel : Serializable {
    var buyType: String? = null
    var spuId: String? = null
    var skuId: String? = null
    var num: Long? = null
    var deliveryWay: Int? = null
    var address: H5AddressInfoModel? = null
    var payType: Int? = null
    var remark: String? = null
}
