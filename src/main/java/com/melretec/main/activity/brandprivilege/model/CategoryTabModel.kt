package com.melretec.main.activity.brandprivilege.model

import java.io.Serializable

/**
 * One category tab of the brand privilege list: its name and the colours of its selected and
 * unselected states.
 */
open class CategoryTabModel(
        var categoryName: String = "",
        var categoryTabStyleModel: CategoryTabStyleModel? = null,
        var id: String = ""
) : Serializable {
    /** A reloaded list holds new objects; a tab is found again by its id. */
    override fun equals(other: Any?) = other is CategoryTabModel && other.id == id

    override fun hashCode() = id.hashCode()
}

/**
 * Gradient colours of a category tab: the selected title, the selected top and the unselected
 * state.
 */
open class CategoryTabStyleModel(
        var categorySelectedStartColor: String = "",
        var categorySelectedEndColor: String = "",
        var categorySelectedTopStartColor: String = "",
        var categorySelectedTopEndColor: String = "",
        var categoryUnselectedStartColor: String = "",
        var categoryUnselectedEndColor: String = "",
        var categorySelectedTextColor: String = "",
        var categoryUnselectedTextColor: String = ""
) : Serializable
