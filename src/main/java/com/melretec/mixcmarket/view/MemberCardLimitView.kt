/*
 * Shows gift card purchase limits as a two-column wrapping grid, with one inflated item per model.
 * setData clears the old children before adding new ones, and a null list leaves the layout empty.
 * Each item shows the model's name and a limit line formatted from a string resource.
 */
package com.melretec.mixcmarket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cysalix.lib.utils.ResourceUtils
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.mixcmarket.R
import com.melretec.mixcmarket.databinding.ItemMemberCardLimitBinding
import com.melretec.mixcmarket.restful.resultdata.GiftCardLimitModel
import java.util.ArrayList

class MemberCardLimitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FlexboxLayout(context, attrs, defStyleAttr) {

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setData(cardList: ArrayList<GiftCardLimitModel>?) {
        removeAllViews()
        if (cardList != null) {
            for (model in cardList) {
                val fLayoutParams = LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                // Each item asks for half the line width, so wrapping puts two on each row. Five
                // models give rows of two, two and one.
                fLayoutParams.flexBasisPercent = 0.5F
                fLayoutParams.setMargins(0, ResourceUtils.getDimension(R.dimen.dp_12), 0, 0)
                val binding = ItemMemberCardLimitBinding.inflate(LayoutInflater.from(context))
                addView(binding.root, fLayoutParams)
                binding.tvName.text = model.name
                // The text is resolved through the application instance, not this view's context.
                // maxLimitBuy fills the resource's format argument.
                binding.tvLimit.text = BaseCommonLibApplication.getInstance().getString(R.string.dialog_member_limit_tip, model.maxLimitBuy)
            }
        }
    }
}
