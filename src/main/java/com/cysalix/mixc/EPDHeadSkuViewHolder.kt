/*
 * Fills one SKU cell from its media info through the cell's binding. It loads the image by url and
 * switches the background drawable.
 */
package com.cysalix.mixc

import android.view.View
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.melretec.eco.R
import com.melretec.eco.model.SkuMediaInfo

/** 头图下的一个 SKU：图片，当前 SKU 带边框 */
class EPDHeadSkuViewHolder(itemView: View, private val binding: EpdHeadSkuItemBinding) :
    BaseKotlinRecyclerViewHolder<SkuMediaInfo>(itemView) {
    override fun setData(data: SkuMediaInfo?) {
        ImageLoader.newInstance(context).setImage(binding.ivSku, data?.url)
        // A null item or a null selected flag both fall to the plain background, since only true
        // picks the stroked one.
        binding.root.setBackgroundResource(
            if (data?.selected == true) R.drawable.bg_color_f7f8f9_radius_4dp_with_stroke else R.drawable.bg_color_f7f8f9_radius_4dp
        )
    }
}
