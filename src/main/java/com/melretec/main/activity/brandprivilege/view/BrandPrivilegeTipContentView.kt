/*
 * Shows a privilege's usage text in the tip dialog, coloured by the dialog style of its card
 * level.
 */
package com.melretec.main.activity.brandprivilege.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cysalix.lib.utils.ColorUtil
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeItem
import com.melretec.main.activity.brandprivilege.model.style.DialogStyleModel

/**
 * 权益说明弹窗的正文：权益的使用说明
 */
class BrandPrivilegeTipContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * A null consumeDesc shows empty text; a null model passes null to ColorUtil.parseColor, so
     * the colour then depends on that method's default.
     */
    fun setData(item: BrandPrivilegeItem, model: DialogStyleModel?) {
        text = item.consumeDesc ?: ""
        setTextColor(ColorUtil.parseColor(model?.consumeDescTextColor))
    }
}
