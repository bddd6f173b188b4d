package com.melretec.eco.page.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The eco home's root: a slide up across it (more than a touch slop, mostly vertical) is taken from
 * the pages below and reported as event 8 (open the selected brand's detail).
 */
class EcoHomeInterceptConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var callback: ((eventId: Int?, params: Any?) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setCallback(callback: (eventId: Int?, params: Any?) -> Unit) {
        this.callback = callback
    }

    private fun isSlideUp(ev: MotionEvent): Boolean {
        val dy = downY - ev.y
        return dy > touchSlop && dy > Math.abs(ev.x - downX)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> if (isSlideUp(ev)) return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_UP && isSlideUp(ev)) {
            callback?.invoke(8, null)
        }
        return true
    }
}
