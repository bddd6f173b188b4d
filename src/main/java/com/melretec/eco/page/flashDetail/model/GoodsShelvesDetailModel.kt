package com.melretec.eco.page.flashDetail.model

import java.io.Serializable

/** The goods shelves tab: its background and its series, each a goods list page (a route). */
data class GoodsShelvesDetailModel(
    var bgPicUrl: String? = null,
    var seriesList: List<Series?>? = null
) : Serializable {
    data class Series(var seriesName: String? = null, var url: String? = null) : Serializable
}
