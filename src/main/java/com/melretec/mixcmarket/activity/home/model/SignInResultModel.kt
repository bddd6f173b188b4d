package com.melretec.mixcmarket.activity.home.model

import java.io.Serializable

/**
 * 签到结果：本次积分、签到前积分、明日积分和连签奖励的券
 */
class SignInResultModel(
    var point: Int = 0,
    var userOriginalPoint: Int = 0,
    var nextPoint: Int = 0,
    var stepList: List<StepModel>? = null
) : Serializable {

    class StepModel(var couponName: String? = null) : Serializable
}
