/*
 * Maps five card type codes to the item class a card's data is read into and to the view model
 * built for it. findCardClass and resolveViewModel both give null for any other type, leaving
 * unknown cards to the caller. Both functions switch on the same constants, so a new card type
 * needs an entry in each.
 */
package com.melretec.eco.card.epd

import com.cysalix.mixc.CardResolver
import com.cysalix.mixc.CardViewModel
import com.cysalix.mixc.EPDTagDetailCardViewModel
import com.cysalix.mixc.epdDetailCardViewMode
import com.cysalix.mixc.epdDivideCardViewMode
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.melretec.eco.card.epd.epdShop.EPDShopCardViewMode
import com.melretec.eco.card.epd.epdShop.EPDShopItem
import com.melretec.eco.card.epd.epddetail.EPDDetailItem
import com.melretec.eco.card.epd.epddivide.EPDDivideItem
import com.melretec.eco.card.epd.epdhead.EPDHeadCardViewMode
import com.melretec.eco.card.epd.epdhead.EPDHeadItem
import com.melretec.eco.card.epd.epdtagdetail.EPDTagDetailItem

/** 商品详情页的卡片：卡片类型 → 卡片数据的类与卡片视图模型 */
object EpdCardResolver : CardResolver {
    const val CARD_HEAD = 1200001
    const val CARD_TAG_DETAIL = 1200003
    const val CARD_SHOP = 1200004
    const val CARD_DETAIL = 1200005
    const val CARD_DIVIDE = 1200006

    override fun findCardClass(cardType: Int): Class<*>? = when (cardType) {
        CARD_HEAD -> EPDHeadItem::class.java
        CARD_TAG_DETAIL -> EPDTagDetailItem::class.java
        CARD_SHOP -> EPDShopItem::class.java
        CARD_DETAIL -> EPDDetailItem::class.java
        CARD_DIVIDE -> EPDDivideItem::class.java
        else -> null
    }

    /**
     * The unchecked casts assume a card of each type carries the item class findCardClass names
     * for it; a mismatch would only show when the view model reads the item.
     */
    @Suppress("UNCHECKED_CAST")
    override fun resolveViewModel(cardModel: CardModel<*>, groupViewModel: CardGroupViewModel): CardViewModel<CardModel<*>>? =
        when (cardModel.cardType) {
            CARD_HEAD -> EPDHeadCardViewMode(cardModel as CardModel<EPDHeadItem>, groupViewModel)
            CARD_TAG_DETAIL -> EPDTagDetailCardViewModel(cardModel as CardModel<EPDTagDetailItem>, groupViewModel)
            CARD_SHOP -> EPDShopCardViewMode(cardModel as CardModel<EPDShopItem>, groupViewModel)
            // These two are built by functions that take the model uncast.
            CARD_DETAIL -> epdDetailCardViewMode(cardModel, groupViewModel)
            CARD_DIVIDE -> epdDivideCardViewMode(cardModel, groupViewModel)
            else -> null
        }
}
