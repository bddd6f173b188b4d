package com.melretec.eco.page.orderdetail.model

import java.io.Serializable

/** 订单详情底部按钮: its text, style and the action a tap starts. */
class EcoOperateItemModel : Serializable {
    var text: String? = null
    var styleType: Int? = null
    var clickEventType: Int? = null

    enum class StyleType(val value: Int) { PRIMARY(1), NORMAL(2) }

    enum class ClickEventType(val value: Int) {
        CONTACT(1), CANCEL(2), CANCEL_DETAIL(3), CONFIRM(4), PAY_CONTINUE(5), PAY_AGAIN(6), CANCEL_ORDER(7)
    }
}
