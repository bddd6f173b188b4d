/*
 * Listener that receives a vertical scroll offset and a card background style config, which may be
 * null.
 */
package com.cysalix.mixc

import com.melretec.main.activity.brandprivilege.model.style.CardBgStyleConfigModel

interface OnTabTopListener {
    /**
     * 滚动监听事件
     */
    fun onTabScrollOffset(verticalOffset: Int)

    /**
     * 提供背景主题颜色
     */
    fun couponReceiverTheme(cardBgStyleConfigModel: CardBgStyleConfigModel?)
}
