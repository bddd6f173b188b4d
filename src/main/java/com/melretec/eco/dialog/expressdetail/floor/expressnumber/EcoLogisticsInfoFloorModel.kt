package com.melretec.eco.dialog.expressdetail.floor.expressnumber

import androidx.annotation.Keep
import com.melretec.basecommonlib.model.FloorModel

/** A parcel's carrier (name and logo) and its tracking number. */
@Keep
data class EcoLogisticsInfoFloorModel(
    var deliverChannel: String? = null,
    var deliverNo: String? = null,
    var deliverPicUrl: String? = null
) : FloorModel()
