package com.belberio.lib.debug.model

import androidx.fragment.app.Fragment

/**
 * Open, so subclasses such as SwitchDebugModel can override name and action.
 */
open class DebugModel(
    open val name: String,
    /**
     * 事件回调。
     *
     * @param [Fragment] 当前fragment
     * @param [DebugModel] 当前item
     */
    open val action: (Fragment, DebugModel) -> Unit
)
