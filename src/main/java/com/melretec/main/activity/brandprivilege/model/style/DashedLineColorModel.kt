package com.melretec.main.activity.brandprivilege.model.style

import java.io.Serializable

/**
 * Colours of a dashed divider: start, middle and end of its gradient.
 */
open class DashedLineColorModel(
        var lineStartColor: String = "",
        var lineMidColor: String = "",
        var lineEndColor: String = ""
) : Serializable
