package com.melretec.main.activity.brandprivilege.model

import com.melretec.main.activity.brandprivilege.model.style.BrandItemStyleModel
import java.io.Serializable

/**
 * A brand with its privileges (coupons, lottery coupons, recognised privileges). In the privilege
 * list it belongs to one section and one category.
 */
open class BrandItemModel(
        var id: String = "",
        var theme: String? = null,
        var sectionId: String = "",
        var categoryId: String = "",
        var sourceList: MutableList<BrandPrivilegeItem>? = null,
        var brandItemBgStyleModel: BrandItemStyleModel? = null
) : Serializable
