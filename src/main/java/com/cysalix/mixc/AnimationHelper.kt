package com.cysalix.mixc

import android.view.View

/**
 * Fades views in and out. The type says how a view moves while it fades: 0 fades in place,
 * 1 also rises from a little below its place.
 */
object AnimationHelper {

    private const val RISE_DISTANCE = 40f

    @JvmStatic
    fun animateShow(view: View, type: Int, duration: Long) {
        view.animate().cancel()
        view.alpha = 0f
        view.translationY = if (type == 1) RISE_DISTANCE else 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).translationY(0f).setDuration(duration).start()
    }

    @JvmStatic
    fun animateHide(view: View, type: Int, duration: Long) {
        view.animate().cancel()
        view.animate().alpha(0f).translationY(if (type == 1) RISE_DISTANCE else 0f)
            .setDuration(duration)
            .withEndAction { view.visibility = View.GONE }
            .start()
    }
}
