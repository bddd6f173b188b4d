package com.cysalix.mixc

import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment

/**
 * A home card that holds tabbed child lists. As the nested-scroll parent's component it reports
 * whether the card has reached the top space under the header and passes playback to the current
 * child list.
 */
abstract class BaseTabViewHolder<T, F : BaseChildListFragment>(
    itemView: View,
    private val actionDelegate: HomeCardActionDelegate
) : BaseRecyclerViewHolder<T>(itemView), PlaybackController {

    var isTabMounted = false

    var tabBarHeight = 0

    var currentChildView: F? = null

    private var baseTopSpace = 0

    abstract fun getChildViews(): Array<F>

    abstract fun getTabNames(): Array<String>

    fun setTopSpace(topSpace: Int) {
        updateTopSpace(topSpace)
    }

    fun updateTopSpace(topSpace: Int) {
        baseTopSpace = topSpace
        changeLayoutHeight()
    }

    /**
     * The card fills the list's height below the top space.
     */
    open fun changeLayoutHeight() {
        val list = actionDelegate.getRecyclerView() ?: return
        val params = itemView.layoutParams ?: return
        params.height = list.height - baseTopSpace
        itemView.layoutParams = params
    }

    fun getOffsetTop(): Int = itemView.top

    open fun isAtTop(): Boolean = getOffsetTop() <= baseTopSpace

    /**
     * The child lists start below the top space and, when mounted as a tab, the tab bar.
     */
    fun getFeedsTopSpace(): Int = if (isTabMounted) baseTopSpace + tabBarHeight else baseTopSpace

    override fun seekTo(positionMills: Int) {
        updateTopSpace(positionMills)
    }

    override fun getItemTop(): Int = getOffsetTop()

    override fun isReady(): Boolean = isAtTop()

    override fun setVolume(volume: Int) {
        currentChildView?.setVolume(volume)
    }

    override fun release() {
        getChildViews().forEach { it.release() }
    }

    override fun isPlaying(): Boolean = currentChildView?.isPlaying ?: false

    override fun setRange(startMills: Int, endMills: Int) {
        currentChildView?.setRange(startMills, endMills)
    }

    override fun isPlayable(positionMills: Int, durationMills: Int): Boolean =
        currentChildView?.isPlayable(positionMills, durationMills) ?: false
}
