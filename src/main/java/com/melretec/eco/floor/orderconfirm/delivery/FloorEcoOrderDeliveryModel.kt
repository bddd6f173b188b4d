/*
 * Carries the delivery way and an editable remark for the order confirmation page.
 */
package com.melretec.eco.floor.orderconfirm.delivery

import com.melretec.basecommonlib.model.FloorModel

data class FloorEcoOrderDeliveryModel(
    val deliveryWay: String? = null,
    var remark: String? = null
) : FloorModel()
