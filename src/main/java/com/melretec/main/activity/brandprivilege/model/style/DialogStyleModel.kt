package com.melretec.main.activity.brandprivilege.model.style

import java.io.Serializable

/**
 * Colours of the privilege tip dialog: its background and its title/description text.
 */
open class DialogStyleModel(
        var bgColor: String = "",
        var consumeDescTextColor: String = ""
) : Serializable
