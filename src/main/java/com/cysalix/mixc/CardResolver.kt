package com.cysalix.mixc

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

/** 一组卡片类型的解析器：卡片数据的类与卡片的视图模型，注册到 CardProvider */
interface CardResolver {
    /** null：不是本解析器的卡片类型 */
    fun resolveViewModel(cardModel: CardModel<*>, groupViewModel: CardGroupViewModel): CardViewModel<CardModel<*>>?

    /** null：不是本解析器的卡片类型 */
    fun findCardClass(cardType: Int): Class<*>?
}
