package com.melretec.main.activity.brandprivilege.model

import java.io.Serializable

/**
 * The privilege home of one card level: its category tabs, its section tabs and its brands in
 * list order.
 */
open class BrandPrivilegeModel(
        var categoryList: List<CategoryTabModel>? = null,
        var sectionList: List<SectionNameModel>? = null,
        var brandList: List<BrandItemModel>? = null
) : Serializable
