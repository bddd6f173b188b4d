package com.melretec.eco.floor.orderdetail.pickup

import androidx.annotation.Keep

import com.melretec.basecommonlib.model.FloorModel
import com.melretec.basecommonlib.model.H5AddressInfoModel

/**
 * 自提码数据模型
 */
@Keep
class EcoPickupFloorModel(
    val pickupInfo: H5AddressInfoModel? = null,
    val writeOffCode: String? = null
): FloorModel()
