/*
 * Wraps one Lottie animation view in a frame layout and lets callers load an animation from a URL
 * or an asset name, rewind it and play it. The constructor creates the inner view, attaches it and
 * registers its listeners once. On each frame the listeners forward the animated value to a
 * progress callback, and at the end of playback they call an end callback. Both callbacks live in
 * fields that are read only when an event fires, so they can be set before or after loading.
 */
package com.melretec.basecommonlib.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode

class CustomLottieAnimView : FrameLayout {

    var lottieView: LottieAnimationView? = null

    private var onProgressChangeListener: ((progress: Float) -> Unit)? = null

    private var onLottieEndAction: (() -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        lottieView = createLottieView(false)
        addView(lottieView)
        addListener()
    }

    /**
     * The constructor calls this once, and each extra call adds another pair of listeners, so
     * every callback would then run more than once per event.
     */
    fun addListener() {
        lottieView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                onLottieEndAction?.invoke()
            }

            override fun onAnimationStart(animation: Animator) {}
        })

        lottieView?.addAnimatorUpdateListener { animation ->
            val progress: Float = animation.getAnimatedValue() as Float
            onProgressChangeListener?.invoke(progress)

        }
    }


    private fun createLottieView(isLoop: Boolean): LottieAnimationView {
        val result = LottieAnimationView(context)
        result.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        result.visibility = View.VISIBLE
        result.enableMergePathsForKitKatAndAbove(true)
        result.setLayerType(LAYER_TYPE_HARDWARE, null)
        result.scaleType = ImageView.ScaleType.FIT_XY
        result.setRenderMode(RenderMode.HARDWARE)
        return result
    }

    fun setAnimationUrl(url: String, loop: Boolean) {
        lottieView?.setAnimationFromUrl(url)
        // A repeat count of 0 plays the animation once, and INFINITE loops it without stopping.
        lottieView?.setRepeatCount(if (loop) ValueAnimator.INFINITE else 0)
    }

    fun setAssetName(assetName: String?, loop: Boolean) {
        // A null or empty name is ignored, so the animation and repeat count loaded before stay in
        // place.
        if (!TextUtils.isEmpty(assetName)) {
            lottieView?.setAnimation(assetName)
            lottieView?.setRepeatCount(if (loop) ValueAnimator.INFINITE else 0)
        }
    }

    fun setFrame() {
        // Rewinds to the first frame without starting playback.
        lottieView?.setProgress(0f)

    }

    fun startAnim() {
        lottieView?.playAnimation()
    }

    fun setOnLottieEndAction(listener: () -> Unit) {
        onLottieEndAction = listener
    }

    fun setOnProgressChangeListener(listener: (progress: Float) -> Unit) {
        this.onProgressChangeListener = listener
    }

}
