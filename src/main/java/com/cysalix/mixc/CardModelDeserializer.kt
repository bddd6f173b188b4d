/*
 * Gson deserializer that reads a card in two passes: first the whole JSON object as a CardModel
 * with an untyped item, then the cardItem field again as the concrete class that CardProvider maps
 * to the parsed cardType, which replaces the item.
 */
package com.cysalix.mixc

import com.belberio.lib.page.card.CardProvider
import com.belberio.lib.page.model.CardModel
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

private val cardModelType = object : TypeToken<CardModel<Any>>() {}.type

class CardModelDeserializer(var gson: Gson = Gson()) : JsonDeserializer<CardModel<Any>> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?,
    ): CardModel<Any> {
        val cardJsonObject = json?.asJsonObject
        val parseModel = gson.fromJson<CardModel<Any>>(
            cardJsonObject.toString(),
            cardModelType
        )
        // This must follow the first parse, because the target class is chosen from
        // parseModel.cardType; the cardItem element is turned back into a JSON string and parsed a
        // second time.
        parseModel.item = gson.fromJson(
            (cardJsonObject?.get("cardItem")).toString(),
            CardProvider.instance.getCardClass(parseModel.cardType)
        )
        return parseModel
    }

}
