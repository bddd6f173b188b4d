/*
 * A LinearLayoutManager that takes part in nested scrolling by forwarding the NestedLayoutManager
 * calls to a NestedScrollDelegate it owns. The delegate stores the attached NestedRecyclerView and
 * an AtomicBoolean enabled flag. That flag is combined with the normal orientation check to decide
 * vertical scrolling.
 */
package com.belberio.lib.page.nested.layoutManager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.mixc.NestedLayoutManager
import com.cysalix.mixc.NestedScrollDelegate
import com.belberio.lib.page.nested.NestedRecyclerView
import java.util.concurrent.atomic.AtomicBoolean

internal class NestedLinearLayoutManager(
    context: Context,
    @RecyclerView.Orientation orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout), NestedLayoutManager {

    private val scrollHelper = NestedScrollDelegate()

    override fun computeNestedScroll(orientation: Int): Int {
        return scrollHelper.computeNestedScroll(orientation)
    }

    override fun canScrollVertically(): Boolean {
        // With orientation VERTICAL and the flag false, this returns false. With the flag true, it
        // returns what LinearLayoutManager reports.
        return getEnabledFlag().get() && super.canScrollVertically()
    }

    override fun getRecyclerView(): NestedRecyclerView? {
        return scrollHelper.getRecyclerView()
    }

    override fun setRecyclerView(view: NestedRecyclerView?) {
        scrollHelper.setRecyclerView(view)
    }

    /**
     * The same AtomicBoolean object is returned on every call, so callers can keep it and toggle
     * it later.
     */
    override fun getEnabledFlag(): AtomicBoolean {
        return scrollHelper.getEnabledFlag()
    }
}
