/*
 * A DebugModel item that also carries a mutable on/off flag, with data-class equality over name,
 * flag and action.
 */
package com.belberio.lib.debug.model

import androidx.fragment.app.Fragment

data class SwitchDebugModel(
    override val name: String,
    var isEnable: Boolean,
    override val action: (Fragment, onClose: DebugModel) -> Unit
) : DebugModel(name, action)
