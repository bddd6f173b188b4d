/*
 * Shows a list of date strings as items that wrap onto new lines inside a flexbox. Each call to
 * setData discards the current children and inflates one item per date, in list order. A null list
 * leaves the layout empty. Each item is sized to its content, with top and right margins.
 */
package com.melretec.mixcmarket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cysalix.lib.utils.ResourceUtils
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.melretec.mixcmarket.R
import com.melretec.mixcmarket.databinding.ItemConsumeDateBinding
import java.util.ArrayList

class ConsumeDateFlexLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FlexboxLayout(context, attrs, defStyleAttr) {

    init {
        // Wrapping lets items that overflow the current row start a new row instead of shrinking
        // to fit.
        flexWrap = FlexWrap.WRAP
    }

    fun setData(cardList: ArrayList<String>?) {
        // Clearing first means repeated calls replace the shown dates rather than adding to them.
        removeAllViews()
        if (cardList != null) {
            for (date in cardList) {
                val fLayoutParams = LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT)
                fLayoutParams.setMargins(0, ResourceUtils.getDimension(R.dimen.dp_12),
                    ResourceUtils.getDimension(R.dimen.dp_15), 0)
                val binding = ItemConsumeDateBinding.inflate(LayoutInflater.from(context))
                addView(binding.root, fLayoutParams)
                // The separator is added after every date, so three dates show three separators.
                binding.tvDate.text = "$date、"
            }
        }
    }
}
