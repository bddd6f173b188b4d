/*
 * Wraps any card model and its group view model in an anonymous CardViewModel subclass that
 * overrides nothing.
 */
package com.cysalix.mixc

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

/** 没有解析器认领的卡片：布局 0，显示为空 View */
object DefaultCardModelResolver {
    fun resolve(cardModel: CardModel<*>, groupViewModel: CardGroupViewModel): CardViewModel<CardModel<*>> =
        object : CardViewModel<CardModel<*>>(cardModel, groupViewModel) {}
}
