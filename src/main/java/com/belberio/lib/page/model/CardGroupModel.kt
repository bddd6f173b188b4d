/*
 * Gson-mapped card group that holds child cards plus a layout, type, style and id, and is itself a
 * CardModel with card type 0. The companion builders wrap one item or a list of items into cards
 * of a given card type and style.
 */
package com.belberio.lib.page.model

import androidx.annotation.Keep
import com.belberio.lib.page.layout.Layout
import com.google.gson.annotations.SerializedName

@Keep
data class CardGroupModel<T>(
    @SerializedName("cards")
    val cards: ArrayList<CardModel<T>>? = ArrayList(),
    @SerializedName("layout")
    val layout: Layout? = null,
    @SerializedName("groupType")
    val groupType: Int = 1,
    @SerializedName("groupStyle")
    val groupStyle: Int = 1,
    @SerializedName("groupId")
    val groupId: String? = null,
) : CardModel<T>(0) {

    companion object {

        fun <E : Any> fromElement(
            cardType: Int,
            element: E,
            styleType: Int = 1,
        ): CardGroupModel<E> {
            // The group keeps the default groupType and groupStyle of 1, so styleType reaches only
            // the card.
            val groupModel = CardGroupModel<E>()
            groupModel.cards?.add(CardModel(cardType, styleType, item = element))
            return groupModel
        }

        fun <E> fromList(
            groupType: Int,
            cardType: Int,
            element: List<E>,
            styleType: Int = 1,
        ): CardGroupModel<E> {
            return CardGroupModel<E>(
                groupType = groupType,
                groupStyle = styleType
            ).apply {
                // Each element becomes one card with the same cardType and styleType, in list
                // order. An empty list yields a group with no cards.
                cards?.addAll(element.map {
                    CardModel(cardType, styleType, item = it)
                })
            }
        }
    }
}
