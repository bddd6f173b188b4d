package com.melretec.mixcmarket.activity.home.model

/**
 * 积分商城首页数据：头部和楼层（图标楼层、礼品楼层）
 */
class MixcMarketHomeModel(
    var headerInfo: MixcMarketHomeHeaderInfo = MixcMarketHomeHeaderInfo(),
    var iconList: List<MixcMarketHomeIconModel>? = null,
    var tabFloor: MixcMarketTabFloorModel? = null
)
