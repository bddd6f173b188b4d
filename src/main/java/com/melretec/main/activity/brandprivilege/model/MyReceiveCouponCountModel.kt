package com.melretec.main.activity.brandprivilege.model

import java.io.Serializable

/**
 * How many coupons the member has received from the privilege centre.
 */
open class MyReceiveCouponCountModel(
        var count: Int = 0
) : Serializable
