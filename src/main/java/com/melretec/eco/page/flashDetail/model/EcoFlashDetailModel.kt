package com.melretec.eco.page.flashDetail.model

/** Answer of v1/popUpShop/queryBrandDetailInfo: a flash shop's detail pages. */
data class EcoFlashDetailModel(
    var theme: String? = null,
    var bgVideoUrl: String? = null,
    var enterPicList: List<String?>? = null,
    var tabList: List<FlashTabModel?>? = null
)
