/*
 * Plays an intro for the home banner. start shows the view and loads the image through Fresco.
 * Once the final image is set, a linear animation shrinks a rounded clip rectangle from the full
 * screen to the banner's bounds. The view then fades out, hides itself and posts a HomeEvent.
 * desRect is the shared state: updateDesRect writes it on each frame and onDraw clips to it.
 */
package com.melretec.main.mixchome.adpater.viewholder.bannerv3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.lib.utils.StatusBarHeightUtil
import com.cysalix.mixc.BannerStartAnimationEvent
import com.cysalix.mixc.HomeEvent
import org.greenrobot.eventbus.EventBus
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.melretec.main.R

class BannerAnimationView(
    context: Context,
    attributeSet: AttributeSet
) : SimpleDraweeView(context, attributeSet) {

    private val radius = ScreenUtils.getByIntDp(8).toFloat()

    //主屏幕的宽度
    private val screenWith: Int = ScreenUtils.getScreenW(context)
    //主屏幕的高度
    private val screenHeight: Int = ScreenUtils.getScreenH(context) + ScreenUtils.getStatusBarHeight(context)

    //裁剪区域
    private var desRect: RectF = RectF()
    private val mPath = Path()

    init {
        // Hidden until start is called, so nothing covers the screen before an event arrives.
        visibility = View.GONE
    }

    fun start(event: BannerStartAnimationEvent) {
        visibility = View.VISIBLE

        val controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(event.imageUrl)).setControllerListener(object:BaseControllerListener<ImageInfo>(){
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                startAnimation()
            }
        }).build()
        setController(controller)
    }

    private fun startAnimation(){
        // Sets desRect to the full screen before the 500 ms start delay; the initial empty RectF
        // would otherwise clip the whole image away while waiting.
        updateDesRect(0f)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.setDuration(CLIP_ANIMATION_DURATION)
        animator.setInterpolator(LinearInterpolator())
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
           updateDesRect(progress)
        }

        animator.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                dismissAnimation()
            }
        })
        animator.setStartDelay(500)
        animator.start()
    }

    private fun dismissAnimation(){
        val animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        animator.setDuration(ALPHA_ANIMATION_DURATION)

        animator.addListener(object:AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                // Hides the view only after the fade, then posts HomeEvent on the default EventBus
                // to mark the end of the sequence.
                visibility = View.GONE
                invalidate()
                EventBus.getDefault().post(HomeEvent())
            }
        })
        // The delay equals the clip duration, so the image stays at banner bounds for another 400
        // ms before the 300 ms fade begins.
        animator.setStartDelay(CLIP_ANIMATION_DURATION)
        animator.start()
    }

    private val horizonPadding = ResourceUtils.getDimension(R.dimen.home_horizon_padding)
    private val bannerViewWidth = ScreenUtils.getScreenW() - 2 * horizonPadding
    /**
     * Keeps a 343:480 width-to-height ratio, e.g. a width of 686 px gives a height of 960 px.
     */
    private val bannerHeight = (bannerViewWidth * 480f / 343).toInt()
    /**
     * desTop and desBottom are the final clip edges that the rectangle reaches at progress 1.
     */
    private val desTop = StatusBarHeightUtil.getStatusBarHeight(context) + ScreenUtils.getByIntDp(57)
    private val desBottom = desTop + bannerHeight

    /**
     * 更新desTop以及desBottom
     */
    private fun updateDesRect(progress: Float) {
        // Linear blend between the full screen at progress 0 and the banner bounds at 1. For
        // example, with screenHeight 2000, desBottom 1000 and progress 0.5, the bottom edge is
        // 2000 - 1000 * 0.5 = 1500.
        val desTop: Float = desTop.toFloat() * progress
        val desBottom: Float = screenHeight.toFloat() - (screenHeight - desBottom).toFloat() * progress
        // The indexed assignment calls RectF.set(left, top, right, bottom); the sides move inward
        // by horizonPadding * progress.
        desRect[horizonPadding * progress, desTop, screenWith.toFloat() - horizonPadding * progress] = desBottom
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // restoreToCount in finally removes the clip even if super.onDraw throws, so it cannot
        // leak into later drawing on this canvas.
        val sp = canvas.save()
        try {
            mPath.reset()
            mPath.addRoundRect(desRect, radius, radius, Path.Direction.CW)
            canvas.clipPath(mPath)
            super.onDraw(canvas)
        } finally {
            canvas.restoreToCount(sp)
        }
    }

    //动画执行时长
    private val CLIP_ANIMATION_DURATION = 400L
    private val ALPHA_ANIMATION_DURATION = 300L

}
