/*
 * Extends a sliding tab layout so it reports the tab nearest the visible center once horizontal
 * scrolling settles, and skips pager callbacks for the first and last positions. Each scroll
 * change records scrollX and schedules a check 50 ms later on the main looper. The check compares
 * scrollX with the recorded value: if unchanged it passes the nearest tab index to the listener,
 * otherwise it records the new value and checks again after 60 ms.
 */
package com.melretec.main.activity.brandprivilege.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cysalix.lib.common.tablayout.SlidingTabLayout
import kotlin.math.abs

class CardLevelTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SlidingTabLayout(context, attrs, defStyleAttr){
    /**
     * Polls until scrollX is the same across two runs, so the listener fires only after motion has
     * stopped, not on every frame.
     */
    private inner class CheckStopRunnable : Runnable {
        override fun run() {
            if (scrollX == lastScrollX) {
                val index = getCurrentTabIndex(mTabsContainer)
                onScrollStopListener?.invoke(index)
            } else {
                lastScrollX = scrollX
                handler.postDelayed(this, 60)
            }
        }
    }

    private var lastScrollX = 0

    private val handler = Handler(Looper.getMainLooper())

    private val checkStopRunnable = CheckStopRunnable()

    /**
     * Picks the child whose center lies nearest the view's visible center, and ties keep the
     * earlier index. E.g. scrollX 100 and width 400 give center 300; tabs centered at 250 and 340
     * are 50 and 40 away, so the second wins. An empty container returns 0.
     */
    fun getCurrentTabIndex(tabContainer: LinearLayout): Int {
        val scrollCenterX: Int = scrollX + width / 2
        val childTabCount = tabContainer.childCount
        var resultIndex = 0
        var minSpace = Int.MAX_VALUE
        for (i in 0 until childTabCount) {
            val child = tabContainer.getChildAt(i)
            val tabCenterX: Int = (child.left + child.right) / 2
            val space = abs(tabCenterX - scrollCenterX)
            if (space < minSpace) {
                minSpace = space
                resultIndex = i
            }
        }
        return resultIndex
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only positions strictly between the first and last reach the base class.
        if (position == 0 || position == mTabCount - 1) {
            // the first and last positions are ignored
        } else {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        if (position == 0 || position == mTabCount - 1) {
            // the first and last positions are ignored
        } else {
            super.onPageSelected(position)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        lastScrollX = scrollX
        // Removing before posting keeps at most one check pending, so a burst of scroll events
        // ends in a single stop report.
        handler.removeCallbacks(checkStopRunnable)
        handler.postDelayed(checkStopRunnable, 50)
    }

    private var onScrollStopListener: ((index: Int) -> Unit)? = null

    fun setOnScrollStopListener(listener: (index: Int) -> Unit) {
        onScrollStopListener = listener
    }
}
