package com.melretec.main.activity.brandprivilege.model.style

import java.io.Serializable

/**
 * The style table of every card level (CardStyleConfigUtils' built-in JSON).
 */
open class CardBgStyleConfigModel(
        var cardLevelThemes: List<CardBgStyleModel>? = null
) : Serializable
