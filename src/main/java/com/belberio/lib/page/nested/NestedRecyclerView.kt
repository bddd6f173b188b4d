/*
 * Lets a vertical RecyclerView host another one of the same class and split drags and flings
 * between them. The outer view accepts nested scrolls only from NestedRecyclerView targets and
 * remembers the latest one in nestedController. Pre-scroll hands movement to whichever of the two
 * still has room, and anything left goes on to ancestors through the standard nested-scroll
 * dispatch. dispatchTouchEvent also drives the child directly while dragging, and two
 * NestedScrollListener instances carry fling velocity across: one from this view's own downward
 * fling to the child once scrolling goes idle, the other from a child's consumed fling back here.
 */
package com.belberio.lib.page.nested

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat.TYPE_TOUCH
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.mixc.FlingHelper
import com.cysalix.mixc.Logger
import com.cysalix.mixc.NestedController
import com.cysalix.mixc.NestedScrollDelegate
import com.cysalix.mixc.NestedScrollListener
import com.cysalix.mixc.canScrollDown
import com.cysalix.mixc.canScrollUp
import kotlin.math.abs

open class NestedRecyclerView : RecyclerView, NestedScrollingParent3 {

    private val mFlingHelper: FlingHelper by lazy { FlingHelper(context) }

    /**
     * Resolved on first access: the layout manager is used if it implements NestedController,
     * otherwise a NestedScrollDelegate; a layout manager set after that first access is not picked
     * up.
     */
    private val nestedController: NestedController by lazy {
        layoutManager as? NestedController ?: NestedScrollDelegate()
    }
    private val nestedScrollingHelper: NestedScrollingParentHelper = NestedScrollingParentHelper(this)
    /**
     * flingScrollListener follows this view's own downward flings, while touchScrollListener
     * follows drag positions and velocities handed up from the child.
     */
    private val flingScrollListener = NestedScrollListener()
    private val touchScrollListener = NestedScrollListener()

    // region: simple constructors.

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    // endregion.

    //region: touch intercept.

    /*
     *  intercept any touch event.
     */
    override fun dispatchTouchEvent(e: MotionEvent): Boolean {

        when (e.action) {

            ACTION_DOWN -> {
                // record man.
                touchScrollListener.onTouchDown(e)
            }

            ACTION_MOVE -> {
                // calculate.
                val delta = touchScrollListener.touchDelta(e)

                // Moves that are not clearly vertical go straight to the normal dispatch and skip
                // recordMove; with dx = 20, dy = 25 gives 25 < 30 and is delegated, while dy = 35
                // is handled here.
                if (abs(delta.y) < abs(delta.x) + 10) {
                    // delegate.
                    return super.dispatchTouchEvent(e)
                }

                // flag.
                var onlyParent = true

                val child = nestedController.recyclerView

                if (child != null) {
                    // drag man.
                    val dragVertical = touchScrollListener.verticalDelta(e)

                    // A positive drag scrolls the child directly only once canScrollDown reports
                    // this view has no more room; otherwise this view alone handles it.
                    if (dragVertical > 0) {

                        // down: need child up
                        onlyParent = canScrollDown(this)

                        if (!onlyParent && touchScrollListener.canScrollFurther()) {
                            child.scrollBy(0, dragVertical)
                        }

                    } else {

                        // up: need child down
                        onlyParent = !canScrollUp(child)

                        if (!onlyParent && touchScrollListener.canScrollFurther()) {
                            child.scrollBy(0, dragVertical)
                        }

                    }

                    // The flag records whether this view alone should take the drag; the ACTION_UP
                    // branch sets it back to true.
                    nestedController.enabledFlag.set(onlyParent)
                }

                // record.
                touchScrollListener.recordMove(e)
            }

            ACTION_UP -> {
                // reset interceptor.
                nestedController.enabledFlag.set(true)
            }

        }
        // Every event, including moves that already scrolled the child, still reaches the normal
        // RecyclerView dispatch.
        return super.dispatchTouchEvent(e)
    }

    //endregion.

    //region: style.

    private fun handleNestedScroll(
        target: View, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        // failed: reset
        touchScrollListener.reset()

        // consume parent dis.
        var leave = dyUnconsumed
        // used is the part of the leftover taken here; it is passed upward as consumed and removed
        // from what is passed as unconsumed.
        var used = 0

        if (target is NestedRecyclerView) {
            if (touchScrollListener.isActive()) {
                if (dyUnconsumed < 0) {
                    // record current y
                    val offset = scrollY
                    // The distance this view moves while the recorded fling is stopped and
                    // replayed is measured through the change in scrollY.
                    touchScrollListener.stopFling(mFlingHelper) { _, velocityY ->
                        Logger.instance.info("Nested stopNestedFling $velocityY")
                        fling(0, -velocityY)
                    }
                    used = scrollY - offset
                    consumed[1] += used
                    leave -= used
                }
            }

        }

        // pass the remainder to the nested scrolling parent.
        dispatchNestedScroll(0, used, 0, leave, null, type, consumed)
    }

    //endregion

    //region: fling.

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only flings the base class accepted with a positive vertical velocity are recorded, to
        // be passed to the child when this view goes idle.
        val flag = super.fling(velocityX, velocityY)
        if (flag) {
            // case 3: internal fling.
            if (velocityY > 0) {
                flingScrollListener.recordFling(velocityX, velocityY)
            }
        }
        return flag
    }

    override fun onNestedFling(
        target: View, velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {

        // A fling the child used itself is recorded here and the listener is attached to the
        // child; setOnScrollListener replaces whatever single listener the child had through that
        // call.
        if (consumed && target is NestedRecyclerView) {
            // case 4: parent fling intercept.
            touchScrollListener.recordFling(velocityX, velocityY)
            target.setOnScrollListener(touchScrollListener)
        }

        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // consume fling if child fully displayed.
        val consume = dispatchNestedPreFling(velocityX, velocityY)

        if (target !is NestedRecyclerView) {
            return consume
        }

        // When no ancestor took the fling, it moves upward and the child has no room upward, this
        // view flings itself and returns that result as consumed.
        return if (!consume && velocityY < 0 && !canScrollUp(target)) {
            Logger.instance.info("Nested onNestedPreFling intercepted $velocityY")
            // convert to local os fling
            fling(0, velocityY.toInt())
        } else {
            consume
        }
    }

    //endregion

    //region: scroll.

    override fun onNestedPreScroll(
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {

        if (target !is NestedRecyclerView) {
            dispatchNestedPreScroll(dx, dy, consumed, null, type)
            return
        }

        // Downward scroll is taken whole by this view while it can still move, before the child or
        // any ancestor sees it.
        if (dy > 0) {
            // case 1: nested scroll parent.

            // check if parent not fully displayed.
            if (canScrollDown(this)) {

                // success
                scrollBy(0, dy)
                // Marking the full dy as consumed stops the child from also scrolling the same
                // distance.
                consumed[1] += dy
                return
            }

        } else {
            // case 2: nested scroll children.

            // case 1: not fully displayed.
            if (canScrollUp(target).not() && canScrollUp(this)) {

                // intercept full display.
                scrollBy(0, dy)
                // Upward scroll goes to this view only after the child has reached its top, so the
                // child empties first.
                consumed[1] += dy
                return

            }

            // Once this view is also at its top and no ancestor has taken its nested scroll, its
            // parent is offered the scroll through the four-argument call. An ancestor that has
            // taken it gets the scroll once, from dispatchNestedPreScroll below.
            if (canScrollUp(this).not() && !hasNestedScrollingParent(type)) {
                // case 2: fully displayed.
                // give external decor support.
                parent.onNestedPreScroll(this, dx, dy, consumed)
            }

        }

        // nested scroll parent but maybe refused.
        dispatchNestedPreScroll(dx, dy, consumed, null, type)
    }

    /**
     * The older parent entry points route to the type-aware versions as touch scrolls.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        onNestedPreScroll(target, dx, dy, consumed, TYPE_TOUCH)
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            // On idle, a recorded downward fling is stopped and its velocity is handed to the
            // remembered child.
            SCROLL_STATE_IDLE -> {
                // use os fling
                // case 3: parent fling intercept.
                flingScrollListener.stopFling(mFlingHelper) { _, velocityY ->
                    Logger.instance.info("Nested stopNestedFling $velocityY")
                    nestedController.recyclerView?.fling(0, velocityY)
                }
            }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // Scroll steps are fed to the fling listener only while it is active; any other scroll
        // deactivates it.
        if (flingScrollListener.isActive()) {
            // record fling scroll.
            flingScrollListener.onScrolled(this, dx, dy)
        } else {
            flingScrollListener.deactivate()
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        handleNestedScroll(target, dyUnconsumed, type, consumed)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int
    ) {
        // These overloads pass a scratch array, so consumption reported there is discarded.
        handleNestedScroll(target, dyUnconsumed, TYPE_TOUCH, IntArray(2))
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int
    ) {
        handleNestedScroll(target, dyUnconsumed, type, IntArray(2))
    }

    //endregion

    //region: helpers.

    override fun onStartNestedScroll(
        child: View, target: View, nestedScrollAxes: Int, type: Int
    ): Boolean {
        // can handle recycler view only.
        val flag = target is NestedRecyclerView

        // The target is stored before the axis check, so it is remembered even when the method
        // returns false.
        if (flag) {
            // always ref the nested child.
            nestedController.recyclerView = target as NestedRecyclerView
        }

        // always handle vertical.
        val isVertical = nestedController.spanCountForOrientation(RecyclerView.VERTICAL)

        // The span count for the vertical orientation is used as the axis mask; a nested scroll is
        // accepted only when that mask shares a bit with the requested axes.
        return flag && (nestedScrollAxes and isVertical != 0)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return onStartNestedScroll(child, target, nestedScrollAxes, TYPE_TOUCH)
    }

    override fun onNestedScrollAccepted(
        child: View, target: View, axes: Int, type: Int
    ) {
        nestedScrollingHelper.onNestedScrollAccepted(child, target, axes, type)
        // children span count.
        val spanCount = nestedController.spanCountForOrientation(RecyclerView.VERTICAL)
        // This view starts its own nested scroll with the same value, so ancestors see the scroll
        // as coming from here.
        startNestedScroll(spanCount, type)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        onNestedScrollAccepted(child, target, axes, TYPE_TOUCH)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrollingHelper.onStopNestedScroll(target, type)
        // Ends this view's own nested scroll of the same type, mirroring the start in
        // onNestedScrollAccepted.
        stopNestedScroll(type)
    }

    override fun onStopNestedScroll(target: View) {
        onStopNestedScroll(target, TYPE_TOUCH)
    }

    //endregion
}
