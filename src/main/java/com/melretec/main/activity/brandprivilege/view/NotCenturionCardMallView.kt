/*
 * Inflates the unlocked-mall layout into this FrameLayout, and setData fills its unlock tip with
 * two-line HTML text that names the card.
 */
package com.melretec.main.activity.brandprivilege.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.FrameLayout
import com.melretec.main.R
import com.cysalix.mixc.ViewCenturionCardMallBinding

/**
 * 非百夫长会员卡商城权益view
 * */
class NotCenturionCardMallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding: ViewCenturionCardMallBinding

    init {
        val view = inflate(context, R.layout.view_centurion_card_mall, null)
        viewBinding = ViewCenturionCardMallBinding.bind(view)
        // The view was inflated with a null root, so it is attached to this container only here.
        addView(viewBinding.root)
    }

    /**
     * 设置未解锁提示文案
     * */
    fun setData(cardLevel: String, cardName: String) {
        // The single-argument fromHtml is deprecated, which is why the warning is suppressed; it
        // turns the br tag into a line break.
        @Suppress("DEPRECATION")
        viewBinding.tvUnlockTip.text = Html.fromHtml("待解锁<br>仅限「$cardName」特邀用户可见")
    }


}
