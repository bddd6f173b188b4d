/*
 * Holds the remark floor's title and the buyer's remark text.
 */
package com.melretec.eco.floor.orderconfirm.remark

import com.melretec.basecommonlib.model.FloorModel

/** 订单确认页-备注楼层 (card 1300007). */
class FloorEcoOrderRemarkModel : FloorModel() {
    var title: String? = null
    /**
     * BottomRemarkDialog fills its editor from this and writes the typed text back into it.
     */
    var remark: String? = null
}
