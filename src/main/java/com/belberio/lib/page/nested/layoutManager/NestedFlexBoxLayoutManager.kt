/*
 * A Flexbox layout manager, wrapping rows by default, that also fulfils NestedLayoutManager by
 * forwarding each nested-scroll call to a NestedScrollDelegate it owns. The delegate keeps the
 * attached NestedRecyclerView and an enabled flag. Vertical scrolling is reported only while that
 * flag is true and the flexbox layout itself allows it.
 */
package com.belberio.lib.page.nested.layoutManager

import android.content.Context
import com.cysalix.mixc.NestedLayoutManager
import com.cysalix.mixc.NestedScrollDelegate
import com.belberio.lib.page.nested.NestedRecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.concurrent.atomic.AtomicBoolean

internal class NestedFlexBoxLayoutManager(
    context: Context,
    flexDirection: Int = FlexDirection.ROW,
    flexWrap: Int = FlexWrap.WRAP
) : FlexboxLayoutManager(context, flexDirection, flexWrap), NestedLayoutManager {

    private val scrollHelper = NestedScrollDelegate()

    override fun computeNestedScroll(orientation: Int): Int {
        return scrollHelper.computeNestedScroll(orientation)
    }

    override fun canScrollVertically(): Boolean {
        // The flag is read on every query, so setting it to false stops vertical scrolling from
        // the next check on, without rebuilding the manager.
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
