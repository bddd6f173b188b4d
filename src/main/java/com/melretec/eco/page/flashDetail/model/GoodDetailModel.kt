package com.melretec.eco.page.flashDetail.model

/** The main goods tab: background, video, arrow and button icons, the goods shown one by one. */
data class GoodDetailModel(
    var bgPicUrl: String? = null,
    var videoUrl: String? = null,
    var buttonIcon: String? = null,
    var leftSwipeIcon: String? = null,
    var rightSwipeIcon: String? = null,
    var showCaseGoodsList: List<GoodItemModel>? = null
)
