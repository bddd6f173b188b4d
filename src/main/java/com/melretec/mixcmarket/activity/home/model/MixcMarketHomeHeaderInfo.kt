package com.melretec.mixcmarket.activity.home.model

/**
 * 积分商城头部：我的积分、即将到期积分、签到状态（1 已签到）
 */
class MixcMarketHomeHeaderInfo(
    var userPoint: Double? = null,
    var pointExpiredDate: String? = null,
    var pointExpiredNum: Double? = null,
    var myPointUrl: String? = null,
    var signInRuleUrl: String? = null,
    var isSigned: Int = 0
)
