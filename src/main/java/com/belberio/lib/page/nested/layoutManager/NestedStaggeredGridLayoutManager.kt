/*
 * A StaggeredGridLayoutManager that joins the nested-scrolling scheme by forwarding the
 * NestedLayoutManager methods to its own NestedScrollDelegate. The delegate tracks the attached
 * NestedRecyclerView and an enabled flag. Vertical scrolling requires both that flag and the
 * staggered grid's own vertical orientation.
 */
package com.belberio.lib.page.nested.layoutManager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cysalix.mixc.NestedLayoutManager
import com.cysalix.mixc.NestedScrollDelegate
import com.belberio.lib.page.nested.NestedRecyclerView
import java.util.concurrent.atomic.AtomicBoolean

internal class NestedStaggeredGridLayoutManager(
    spanCount: Int,
    @RecyclerView.Orientation orientation: Int
) : StaggeredGridLayoutManager(spanCount, orientation), NestedLayoutManager {

    private val scrollHelper = NestedScrollDelegate()

    override fun computeNestedScroll(orientation: Int): Int {
        return scrollHelper.computeNestedScroll(orientation)
    }

    override fun canScrollVertically(): Boolean {
        // The flag is read on each query, so toggling it through getEnabledFlag changes scrolling
        // right away.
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
