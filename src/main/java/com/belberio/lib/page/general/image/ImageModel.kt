/*
 * Image data mapped by Gson: a required image URL, an optional link, and placeholder sizes that
 * default to zero.
 */
package com.belberio.lib.page.general.image

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class ImageModel(
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("link") val link: String? = null,
    @SerializedName("placeholderWidth") val placeholderWidth:Double = 0.0,
    @SerializedName("placeholderHeight") val placeholderHeight:Double = 0.0,
)
