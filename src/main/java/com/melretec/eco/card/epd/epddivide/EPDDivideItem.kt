/*
 * Holds an optional height string as a Serializable item that @Keep protects from code shrinking.
 */
package com.melretec.eco.card.epd.epddivide

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class EPDDivideItem(val height: String? = null) : Serializable
