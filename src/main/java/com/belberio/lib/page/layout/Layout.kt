package com.belberio.lib.page.layout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A card group's layout from the server: the margin around its cards and the space between them (dp). */
@Keep
data class Layout(
    @SerializedName("cardMargin") val cardMargin: Margin? = null,
    @SerializedName("cardColumnSpace") val cardColumnSpace: Float = 0f,
    @SerializedName("cardRowSpace") val cardRowSpace: Float = 0f,
) {
    @Keep
    data class Margin(
        @SerializedName("left") val left: Float = 0f,
        @SerializedName("top") val top: Float = 0f,
        @SerializedName("right") val right: Float = 0f,
        @SerializedName("bottom") val bottom: Float = 0f,
    )
}
