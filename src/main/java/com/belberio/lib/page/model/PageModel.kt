/*
 * Holds one page of card data as read by Gson, and builds such pages from plain collections. Every
 * build path ends in build, which puts each element into a new group of its own holding a single
 * card, so three elements give three groups of one card each, while the deprecated items list
 * keeps its empty default.
 */
package com.belberio.lib.page.model

import androidx.annotation.Keep
import com.belberio.lib.page.report.ReportModel
import com.google.gson.annotations.SerializedName

/**
 * @param nextPageContext 下一页会带上的上下文
 */
@Keep
data class PageModel<T>(
    @SerializedName("items")
    @Deprecated("兼容旧协议，新协议使用groups")
    val items: ArrayList<CardModel<T>>? = arrayListOf(),
    @SerializedName("groups")
    val groups: ArrayList<CardGroupModel<T>>? = arrayListOf(),
    @SerializedName("previousPageContext") var previousPageContext: HashMap<String, Any>? = null,
    @SerializedName("nextPageContext") var nextPageContext: HashMap<String, Any>? = null,
    @SerializedName("extraInfo") var extraInfo: HashMap<String, Any>? = null,
    @SerializedName("reportInfo") val reportInfo: ReportModel? = null
) {
    companion object {
        /**
         * Wraps each element in a default card of the given cardType and styleType; no converter
         * is passed, so build always takes the fallback card.
         */
        fun <E> create(
            collection: Collection<E>,
            cardType: Int,
            styleType: Int = 1,
            nextPageContext: HashMap<String, Any>? = null
        ): PageModel<E> {
            return this.build(collection, cardType, styleType, nextPageContext, null)
        }

        fun <E> build(
            collection: Collection<E>,
            cardType: Int,
            styleType: Int,
            nextPageContext: HashMap<String, Any>?,
            converter: ((E) -> CardModel<E>)?
        ): PageModel<E> {
            val pageModel = PageModel<E>(nextPageContext = nextPageContext)
            // Each element gets its own new group, added to the page before its card is added to
            // it, so the group order matches the iteration order of the collection.
            collection.forEach { data ->
                val groupModel =
                    CardGroupModel<E>().also { groupModel -> pageModel.groups?.add(groupModel) }
                // A converter result wins; only when the converter is null is a plain card built
                // from cardType, styleType and the element.
                val cardModel =
                    converter?.invoke(data) ?: CardModel(cardType, styleType, item = data)
                groupModel.cards?.add(cardModel)
            }
            return pageModel
        }

        fun <E> createWithConverter(
            collection: Collection<E>,
            nextPageContext: HashMap<String, Any>? = null,
            converter: ((E) -> CardModel<E>)
        ): PageModel<E> {
            // Card type and style come from whatever cards the converter returns.
            return this.build(collection, 0, 1, nextPageContext, converter)
        }
    }
}
