/*
 * Binds a spec tag item to its view: the background, an optional icon and the title text. setData
 * stores the model, and for non-null data it picks the background, where gray overrides selected
 * and selected overrides the default. It shows the icon only when the image is non-empty and sets
 * the title, or an empty string when the content is null.
 */
package com.cysalix.mixc

import android.view.View

import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ScreenUtils
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.eco.R
import com.melretec.eco.floor.sku.specs.SpecDetailMode

public class SpecDetailTagHolder(
        itemView: View,
        val viewBinding: SkuSpecDetailTagBinding
) : BaseKotlinRecyclerViewHolder<SpecDetailMode>(itemView) {
    private var model: SpecDetailMode? = null
    /**
     * Icon height, converted from 28dp to pixels once per holder.
     */
    private val iconSizePx: Int = ScreenUtils.dp2px(28f)

    public override fun setData(data: SpecDetailMode?) {
        model = data
        // Null data leaves the views as the previous bind left them.
        if (data != null) {
            var bg: Int = R.drawable.bg_color_f7f8f9_radius_4dp
            if (data.getSelected() == true) {
                bg = R.drawable.bg_color_f7f8f9_radius_4dp_with_stroke
            }
            // This check comes after the selected check, so a tag that is both gray and selected
            // gets the gray background.
            if (data.getGray() == true) {
                bg = R.drawable.bg_color_e7e7e7_radius_4dp
            }
            viewBinding.root.setBackgroundResource(bg)
            // Hiding the icon with GONE lets the title take its space.
            if (data.getImage().isNullOrEmpty()) {
                viewBinding.iconImg.visibility = View.GONE
            } else {
                viewBinding.iconImg.visibility = View.VISIBLE
                // Loads the image at the fixed 28dp height, with both drawable arguments set to
                // transparent.
                ImageLoader.newInstance(BaseCommonLibApplication.getInstance())
                        .setImageByFixHeight(
                                viewBinding.iconImg,
                                data.getImage(),
                                iconSizePx,
                                com.cysalix.lib.R.drawable.transparent,
                                com.cysalix.lib.R.drawable.transparent,
                                true
                        )
            }
            viewBinding.tvTitle.text = data.getContent() ?: ""
        }
    }
}
