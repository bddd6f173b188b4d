package com.melretec.eco.page.flashDetail.model

/** One tab of a flash shop's detail: the main goods showcase or the goods shelves. */
data class FlashTabModel(
    var tabName: String? = null,
    var type: String? = null,
    var data: FlashTabData? = null
) {
    enum class FlashTabType(val value: String) {
        MAINGOOD("MAINGOOD"),
        ALLGOOD("ALLGOOD")
    }

    data class FlashTabData(
        var showCaseDetail: GoodDetailModel? = null,
        var goodsShelvesDetail: GoodsShelvesDetailModel? = null
    )
}
