/*
 * Holds the SPU media, the currently selected SKU media and all SKU media, each nullable, for one
 * head floor.
 */
package com.melretec.eco.floor.epd.epdhead

import com.melretec.basecommonlib.model.FloorModel
import com.melretec.eco.model.SkuMediaInfo

class EPDHeadFloorModel : FloorModel() {
    var spuMedias: List<SkuMediaInfo>? = null
    var currentSkuMedias: List<SkuMediaInfo>? = null
    var allSkuMedias: List<SkuMediaInfo>? = null
}
