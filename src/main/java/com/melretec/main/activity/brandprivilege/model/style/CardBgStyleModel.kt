package com.melretec.main.activity.brandprivilege.model.style

import com.melretec.main.activity.brandprivilege.model.CategoryTabStyleModel
import java.io.Serializable

/**
 * The theme of one card level: page colours, tab colours and the style of the list items. It is
 * also the tip dialog's style (background and description colours).
 */
open class CardBgStyleModel(
        var cardLevel: String = "",
        var themeColor: String = "",
        var myReceivedColors: ItemBgStyleModel? = null,
        var categoryTabStyle: CategoryTabStyleModel? = null,
        var brandTabStyle: BrandTabStyleModel? = null,
        var tabBgStyle: TabBgStyleModel? = null,
        var itemStyle: BrandItemStyleModel? = null
) : DialogStyleModel()

/**
 * Colours of a brand (section) tab in its selected and unselected states.
 */
open class BrandTabStyleModel(
        var brandSelectedBgColor: String = "",
        var brandSelectedTextColor: String = "",
        var brandUnselectedBgColor: String = "",
        var brandUnselectedTextColor: String = "",
        var brandUnselectStrokeColor: String = ""
) : Serializable

/**
 * Gradient behind the tab rows.
 */
open class TabBgStyleModel(
        var tabBgStartColor: String = "",
        var tabBgEndColor: String = ""
) : Serializable

/**
 * Style of a brand item: its name colour, its background, the privilege card colours and the
 * card styles by source type.
 */
open class BrandItemStyleModel(
        var brandNameTextColor: String = "",
        var bgColors: ItemBgStyleModel? = null,
        var privilegeCardColors: PrivilegeItemStyleModel? = null,
        var sourceCardStyles: List<SourceCardStyleModel>? = null,
        var more: MoreStyleModel? = null
) : Serializable

/**
 * Colours of a system-recognised privilege card.
 */
open class PrivilegeItemStyleModel(
        var sourceType: Int = 0,
        var bgStyle: ItemBgStyleModel? = null,
        var imageColor: String? = null,
        var titleColor: String? = null,
        var tagColors: TagStyleModel? = null,
        var buttonColors: ItemBgStyleModel? = null,
        var vImageUrl: String? = null,
        var imageCoverColor: String? = null
) : Serializable

/**
 * Colours of a privilege tag.
 */
open class TagStyleModel(
        var borderColor: String = "",
        var fillColor: String = "",
        var titleColor: String = ""
) : Serializable
