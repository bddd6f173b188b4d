package com.melretec.eco.floor.orderconfirm.address

import com.melretec.basecommonlib.model.H5AddressInfoModel

/**
 * 订单确认页-地址楼层
 * */
class EcoOrderAddressFloorModel : H5AddressInfoModel()
