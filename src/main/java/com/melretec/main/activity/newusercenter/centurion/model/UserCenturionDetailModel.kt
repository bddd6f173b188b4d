package com.melretec.main.activity.newusercenter.centurion.model

import java.io.Serializable

/**
 * 百夫长卡详情：商场名、升级提示与权益列表
 */
class UserCenturionDetailModel(
    var mallName: String? = "",
    var upgradeTip: String? = "",
    var privilegeList: List<CenturionPrivilegeModel>? = null
) : Serializable

/**
 * 一项百夫长卡权益：名称、图标与跳转链接
 */
class CenturionPrivilegeModel(
    var name: String? = "",
    var icon: String? = "",
    var jumpUrl: String? = ""
) : Serializable
