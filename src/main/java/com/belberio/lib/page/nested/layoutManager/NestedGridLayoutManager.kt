/*
 * A GridLayoutManager that also fulfils NestedLayoutManager by handing nested-scroll computation,
 * the attached NestedRecyclerView and the enabled flag to a private NestedScrollDelegate. The
 * enabled flag gates vertical scrolling, so a vertical grid stops scrolling while the flag is
 * false.
 */
package com.belberio.lib.page.nested.layoutManager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.mixc.NestedLayoutManager
import com.cysalix.mixc.NestedScrollDelegate
import com.belberio.lib.page.nested.NestedRecyclerView
import java.util.concurrent.atomic.AtomicBoolean

internal class NestedGridLayoutManager(
    context: Context?,
    spanCount: Int,
    @RecyclerView.Orientation orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout), NestedLayoutManager {

    /**
     * Each instance owns its own delegate, so two grids never share an enabled flag or an attached
     * view.
     */
    private val scrollHelper = NestedScrollDelegate()

    override fun computeNestedScroll(orientation: Int): Int {
        return scrollHelper.computeNestedScroll(orientation)
    }

    override fun canScrollVertically(): Boolean {
        // The flag is checked first: when it is false, the result is false whatever the
        // orientation.
        return getEnabledFlag().get() && super.canScrollVertically()
    }

    override fun getRecyclerView(): NestedRecyclerView? {
        return scrollHelper.getRecyclerView()
    }

    override fun setRecyclerView(view: NestedRecyclerView?) {
        scrollHelper.setRecyclerView(view)
    }

    override fun getEnabledFlag(): AtomicBoolean {
        return scrollHelper.getEnabledFlag()
    }
}
