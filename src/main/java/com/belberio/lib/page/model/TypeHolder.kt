/*
 * Keys one combination of group type, group style, card type and card style, with equality over
 * all four values and a readable form such as types:1|2|3|4.
 */
package com.belberio.lib.page.model

import androidx.annotation.Keep

@Keep
data class TypeHolder(
    val groupType: Int, val groupStyle: Int, val cardType: Int, val cardStyle: Int
) {
    companion object {
        val EMPTY = TypeHolder(0, 1, 0, 1)
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeHolder) return false
        if (groupType != other.groupType) return false
        if (groupStyle != other.groupStyle) return false
        if (cardType != other.cardType) return false
        if (cardStyle != other.cardStyle) return false
        return true
    }
    
    /**
     * Folds the four fields with the usual multiplier of 31; for (1,2,3,4) this gives
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = groupType
        result = 31 * result + groupStyle
        result = 31 * result + cardType
        result = 31 * result + cardStyle
        return result
    }
    
    override fun toString(): String {
        return "types:$groupType|$groupStyle|$cardType|$cardStyle"
    }
}
