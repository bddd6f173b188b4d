package com.melretec.main.activity.brandprivilege.model

import java.io.Serializable

/**
 * One category tab of the brand privilege list: its name and the colours of its selected and
 * unselected states.
 */
open class CategoryTabModel(
        var categoryName: String = "",
        var categoryTabStyleModel: CategoryTabStyleModel? = null
) : Serializable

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
        var categoryUnselectedEndColor: String = ""
) : Serializable
