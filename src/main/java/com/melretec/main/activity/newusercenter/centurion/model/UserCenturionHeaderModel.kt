package com.melretec.main.activity.newusercenter.centurion.model

/**
 * 百夫长卡详情页头部：商场名、会员名、升级提示、权益数、卡面图与背景线
 */
class UserCenturionHeaderModel(
    var mallName: String? = "",
    var userName: String? = "",
    var upgradeTipString: String? = "",
    var privilegeSize: Int = 0,
    var userNameTextColor: Int = 0,
    var centurionCardImageResource: Int = 0,
    var bgLineResource: Int = 0
)
