/*
 * Header view for the centurion detail page. At construction it inflates its binding and adds the
 * root to itself. setData fills the mall name, user name, upgrade tip, privilege count and card
 * image, and shows the background line only for a nonzero resource id. showAnimation hides the
 * line if shown and shows the name and tip. It also scales the whole header up to 1, centred
 * horizontally on the screen and fixed at the top edge. onDetachedFromWindow cancels running view
 * animations on the child views.
 */
package com.melretec.main.activity.newusercenter.centurion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.mixc.AnimationHelper
import com.cysalix.mixc.ViewUserCenturionHeaderBinding
import com.melretec.main.R
import com.melretec.main.activity.newusercenter.centurion.model.UserCenturionHeaderModel

class UserCenturionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so the XML root's layout params are dropped and addView in init
     * applies FrameLayout's defaults.
     */
    private val viewBinding: ViewUserCenturionHeaderBinding by lazy {
        ViewUserCenturionHeaderBinding.inflate(LayoutInflater.from(context))
    }

    companion object {
        // 辅助函数，处理初始缩放
        private fun applyStartScale(view: UserCenturionHeaderView, startScale: Float) {
            view.scaleX = startScale
            view.scaleY = startScale
            // Half the screen width matches the header's centre only when the header spans the
            // screen. With startScale 0.8 on a 1080 px screen, the pivot is 540, so both sides
            // shrink toward x = 540 while the top stays in place.
            view.pivotX = ScreenUtils.getScreenW() / 2f // 设置中心缩放
            view.pivotY = 0f // 设置顶部缩放
        }
    }

    init {
        addView(viewBinding.root)
    }

    fun setData(model: UserCenturionHeaderModel) {
        viewBinding.apply {

            tvMallName.text = model.mallName.toString()
            userName.text = model.userName
            upgradeTip.text = model.upgradeTipString
            tvPrivilegeCount.text = ResourceUtils.getString(
                R.string.user_centurion_prilleges,
                model.privilegeSize.toString()
            )
            userName.setTextColor(model.userNameTextColor)
            ImageLoader.newInstance(context).setImage(
                centurionCard,
                ResourceUtils.getString(
                    R.string.local_image_url,
                    model.centurionCardImageResource
                )
            )

            // A resource id of 0 means no line image, so the view is removed from layout rather
            // than left empty.
            if (model.bgLineResource != 0) {
                bgLine.setImageResource(model.bgLineResource)
                bgLine.visibility = VISIBLE
            } else {
                bgLine.visibility = GONE
            }

        }

    }

    /**
     * 显示动画
     */
    fun showAnimation(startScale:Float) {
        viewBinding.apply {
            // 1. 先隐藏背景图
            val animationTime = 500L
            // The line is hidden only if setData made it visible.
            if (bgLine.visibility == VISIBLE) {
                AnimationHelper.animateHide(bgLine, 0, 700)
            }
            AnimationHelper.animateShow(userName, 1, animationTime)
            AnimationHelper.animateShow(upgradeTip, 0, animationTime)

            // startScale and the pivot are applied before the animator reads its start values;
            // the header then animates from startScale to scale 1 over 500 ms.
            this@UserCenturionHeaderView.run {
                // 设置初始缩放和缩放中心
                applyStartScale(this@UserCenturionHeaderView, startScale)
                // 启动缩放动画
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(animationTime)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        viewBinding.apply {
            // Only these child animators are cancelled; the header's own scale animation is not in
            // the list.
            listOf(
                userName,
                upgradeTip,
                bgLine,
                centurionCard
            ).forEach { it?.animate()?.cancel() }
        }
        // Animations are cancelled before the base class detaches the view.
        super.onDetachedFromWindow()
    }
}
