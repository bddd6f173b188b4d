/*
 * Default NestedScrollable with a settable recyclerView and an enabled flag that starts true.
 */
package com.cysalix.mixc

import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.nested.NestedRecyclerView

import java.util.concurrent.atomic.AtomicBoolean

open class NestedScrollDelegate : NestedScrollable {
    override var recyclerView: NestedRecyclerView? = null
    private val enabled = AtomicBoolean(true)

    /**
     * The same AtomicBoolean comes back on each call, so callers toggle it in place.
     */
    override fun isEnabled(): AtomicBoolean {
        return enabled
    }

    /**
     * HORIZONTAL gets 1 span; any other orientation gets 2.
     */
    override fun spanCountForOrientation(@RecyclerView.Orientation orientation: Int): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            1
        } else {
            2
        }
    }
}
