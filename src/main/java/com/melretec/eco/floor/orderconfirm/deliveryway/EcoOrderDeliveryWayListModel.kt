package com.melretec.eco.floor.orderconfirm.deliveryway

import com.melretec.basecommonlib.model.FloorModel
import com.melretec.basecommonlib.model.H5AddressInfoModel

/** 订单确认页-配送方式楼层 (card 1300006): the ways offered; the tab shows when there are two. */
class EcoOrderDeliveryWayListModel : FloorModel() {
    var items: List<EcoOrderDeliveryWayModel>? = null
    var isShowDeliverWayTab: Boolean? = null
}

/** One delivery way (6 express to the address, 7 pick-up). */
class EcoOrderDeliveryWayModel : java.io.Serializable {
    var deliveryWay: Int? = null
    var title: String? = null
    /** "1" when this is the way the snapshot was made with. */
    var selected: String? = null
    var address: H5AddressInfoModel? = null
}
