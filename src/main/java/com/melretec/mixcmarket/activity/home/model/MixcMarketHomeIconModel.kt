package com.melretec.mixcmarket.activity.home.model

/**
 * 金刚区图标：无链接时点击提示 tipMessage
 */
class MixcMarketHomeIconModel(
    var iconImageUrl: String? = null,
    var iconName: String? = null,
    var iconSubtitle: String? = null,
    var iconUrl: String? = null,
    var tipMessage: String? = null
)
