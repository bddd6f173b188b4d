/*
 * Builds a row of single-line, auto-sizing text buttons from operate item models.
 * buildOperateItemsView clears the container, works out one shared maximum width, then creates a
 * button for each non-null model and adds it in list order; setOperateItemStyle picks the text
 * color and background. Tapping a button hands that model's clickEventType to the bg callback.
 */
package com.cysalix.mixc

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.melretec.eco.R
import com.melretec.eco.page.orderdetail.model.EcoOperateItemModel

/**
 * 根据操作项展示不同的操作按钮
 */
class OperateItemFactory {
    companion object {
        fun buildOperateItemsView(
            context: Context,
            llContainer: LinearLayout,
            operateItems: List<EcoOperateItemModel?>,
            bg: ((Int?) -> Unit)?
        ) {
            // Clearing first makes repeated calls replace the buttons instead of appending to
            // them.
            llContainer.removeAllViews()
            val margin = ScreenUtils.getByIntDp(10)
            // Per-item share is screen width minus the right padding dimension and one margin per
            // item, divided by the item count; an empty list gives 0. Example: screen 1080,
            // padding 30, margin 30 and 3 items give (1080 - 30 - 90) / 3 = 320.
            val width = operateItems.takeIf { it.isNotEmpty() }?.let { operateItems ->
                val screenWidth = ScreenUtils.getScreenW(context)
                    .minus(
                        ResourceUtils.getDimension(
                            context,
                            R.dimen.activity_eod_bottom_layout_padding_right
                        )
                    )
                    .minus(margin * operateItems.size)
                screenWidth / operateItems.size
            } ?: 0
            // Null models get no button but still count toward the width share above.
            operateItems.forEach { model ->
                model?.let {
                    val button = AppCompatTextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The right margin matches the one margin per item subtracted in the
                            // width share.
                            setMargins(
                                0,
                                ScreenUtils.getByIntDp(12),
                                margin,
                                ScreenUtils.getByIntDp(12)
                            )
                        }
                        text = model.text ?: ""
                        // A zero or negative share, possible on a narrow screen, leaves the width
                        // uncapped.
                        if (width > 0) {
                            maxWidth = width
                        }
                        setPadding(
                            ScreenUtils.getByIntDp(20),
                            ScreenUtils.getByIntDp(10),
                            ScreenUtils.getByIntDp(20),
                            ScreenUtils.getByIntDp(10)
                        )
                        maxLines = 1
                        gravity = Gravity.CENTER
                        setOperateItemStyle(model.styleType, this)
                        // Uniform auto-size lets a long label shrink to fit its single line within
                        // the capped width.
                        TextViewCompat.setAutoSizeTextTypeWithDefaults(
                            this,
                            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                        )
                        // Text size may range from 6 to 14 dip in steps of 1 dip.
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                            this,
                            6,
                            14,
                            1,
                            TypedValue.COMPLEX_UNIT_DIP
                        )
                        // The listener captures this model, so each button reports its own
                        // clickEventType; with a null bg the click does nothing.
                        setOnClickListener {
                            bg?.invoke(model.clickEventType)
                        }
                    }
                    llContainer.addView(button)
                }
            }
        }

        /**
         * PRIMARY uses white text with its own background; NORMAL, null and any other value all
         * get color_333333 text on the f7f8f9 background.
         */
        fun setOperateItemStyle(styleType: Int?, textView: TextView) {
            when (styleType) {
                EcoOperateItemModel.StyleType.PRIMARY.value -> {
                    textView.setTextColor(
                        ResourceUtils.getColor(
                            textView.context,
                            R.color.white
                        )
                    )
                    textView.setBackgroundResource(R.drawable.bg_color_1e1e1e_radius_20dp)
                }
                EcoOperateItemModel.StyleType.NORMAL.value -> {
                    textView.setTextColor(
                        ResourceUtils.getColor(
                            textView.context,
                            R.color.color_333333
                        )
                    )
                    textView.setBackgroundResource(R.drawable.bg_color_f7f8f9_radius_20dp)
                }
                else -> {
                    textView.setTextColor(
                        ResourceUtils.getColor(
                            textView.context,
                            R.color.color_333333
                        )
                    )
                    textView.setBackgroundResource(R.drawable.bg_color_f7f8f9_radius_20dp)
                }
            }
        }
    }
}
