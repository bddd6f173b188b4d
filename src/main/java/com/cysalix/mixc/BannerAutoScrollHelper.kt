/*
 * Makes a ViewPager2 banner loop endlessly and page itself. setDataList repeats the items 21 times
 * and parks the pager on the middle copy. onPageSelected jumps back to the middle at either end
 * and reports positions modulo the real count. startSwitch's Timer posts the next page every 3
 * seconds, and touches pause it.
 */
package com.cysalix.mixc

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Timer
import java.util.TimerTask

class BannerAutoScrollHelper<T>(
    private val adapter: BaseQuickAdapter<T, BaseViewHolder>,
    private val viewPager: ViewPager2,
) {

    /**
     * 滑动的定时器
     */
    private var timer: Timer? = null

    /**
     * 当前索引
     */
    private var currentIndex = 0

    /**
     * 图片的实际大小
     */
    private var realSize = 0

    /**
     * 默认复用图片个数
     */
    private val DEFAULT_REUSE_SIZE = 10

    /**
     * 滑动的间隔时间
     */
    private val SCROLL_PERIOD_DURATION: Long = 3000

    /**
     * Timer tasks run on a background thread, so page changes are posted through this main-looper
     * handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Receives the index within the original list, not the adapter position.
     */
    var onPageChange: ((pos: Int) -> Unit)? = null

    /**
     * Pressing or dragging pauses auto-scroll, and lifting or cancelling restarts it with a full
     * 3-second delay.
     */
    private fun dispatchTouchEvent(ev: MotionEvent) {
        val action = ev.action
        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> stopSwitch()
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> startSwitch()
        }
        return
    }

    fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder> {
        return adapter
    }

    /**
     * 调到起始的界面
     */
    private fun scrollToInitPosition(realPosition: Int) {
        // This lands in the middle copy: with 3 items and realPosition 1 it is 10*3+1 = 31.
        val realPos = DEFAULT_REUSE_SIZE * realSize + realPosition
        viewPager.setCurrentItem(realPos, false)
    }

    fun setDataList(data: List<T>) {
        val dataLists: MutableList<T> = ArrayList()
        realSize = data.size
        // The range is inclusive, so there are 21 copies: 3 items become 63 adapter entries.
        for (i in 0..DEFAULT_REUSE_SIZE * 2) {
            dataLists.addAll(data)
        }
        adapter.setList(dataLists)
        scrollToInitPosition(0)
    }

    fun startSwitch() {
        // Cancel first so that repeated calls do not stack timers.
        stopSwitch()
        if (this.adapter.data.isNotEmpty()) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    if (adapter.data.isEmpty()) {
                        return
                    }
                    // Wraps to 0 after the last adapter entry.
                    val index = (currentIndex + 1) % adapter.data.size
                    handler.post {
                        viewPager.setCurrentItem(index, true)
                    }
                }
            }, SCROLL_PERIOD_DURATION, SCROLL_PERIOD_DURATION)
        }
    }

    /**
     * 停止滑动
     */
    fun stopSwitch() {
        timer?.cancel()
        timer = null
    }

    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // At either end, jump without animation to the same item in the middle copy so
                // swiping can continue.
                if (position == 0 || position == adapter.data.size - 1) {
                    scrollToInitPosition(position % realSize)
                }
                currentIndex = position
                onPageChange?.invoke(position % realSize)
            }
        })
        viewPager.adapter = adapter
        // Listens on the pager's first child, and returning false leaves the touch for normal
        // paging.
        viewPager.getChildAt(0).setOnTouchListener { _, event ->
            dispatchTouchEvent(event!!)
            false
        }
    }
}
