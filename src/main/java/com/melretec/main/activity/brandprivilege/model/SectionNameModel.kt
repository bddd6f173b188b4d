package com.melretec.main.activity.brandprivilege.model

import com.melretec.main.activity.brandprivilege.model.style.BrandTabStyleModel
import java.io.Serializable

/**
 * One brand section tab of the privilege list. A reloaded list holds new objects; a tab is found
 * again by its id.
 */
open class SectionNameModel(
        var id: String = "",
        var theme: String = "",
        var brandTabStyleModel: BrandTabStyleModel? = null
) : Serializable {
    override fun equals(other: Any?) = other is SectionNameModel && other.id == id

    override fun hashCode() = id.hashCode()
}
