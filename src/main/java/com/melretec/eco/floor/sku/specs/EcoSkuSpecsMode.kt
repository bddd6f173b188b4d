package com.melretec.eco.floor.sku.specs

import androidx.annotation.Keep
import com.melretec.basecommonlib.model.FloorModel

/** 规格面板的规格楼层：各个规格及其规格值 */
@Keep
class EcoSkuSpecsMode(var specList: List<SpecMode>? = null) : FloorModel()

/** 一个规格（如颜色）：名字与可选的规格值 */
@Keep
class SpecMode(
    var specInfoId: String? = null,
    var specName: String? = null,
    var specDetails: List<SpecDetailMode>? = null,
) : java.io.Serializable
