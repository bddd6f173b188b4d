/*
 * Feeds a pager of full-size images for a list of goods and fakes an endless loop. It reports a
 * very large item count and maps each position back with a modulo. With one good or none, the
 * count is the real size and nothing loops.
 */
package com.cysalix.mixc

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.common.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.melretec.eco.page.flashDetail.model.GoodItemModel

/**
 * The main goods tab's pictures, looping: COUNT_TOTAL pages, page p shows goods p % size; the pager
 * starts at getMiddlePosition, which shows the first goods.
 */
class GoodPagerAdapter(private val items: List<GoodItemModel>) : RecyclerView.Adapter<GoodPagerAdapter.Holder>() {
    companion object {
        const val COUNT_TOTAL = 100000
    }

    class Holder(val image: SimpleDraweeView) : RecyclerView.ViewHolder(image)

    /**
     * Rounds the midpoint down to a multiple of the size so it maps to the first good. With 3
     * goods, 50000 - 50000 % 3 = 50000 - 2 = 49998, and 49998 % 3 = 0.
     */
    fun getMiddlePosition(): Int = if (items.size <= 1) 0 else COUNT_TOTAL / 2 - (COUNT_TOTAL / 2) % items.size

    /**
     * With no goods the count is 0, so onBindViewHolder, whose modulo would divide by zero, is
     * never called.
     */
    override fun getItemCount(): Int = if (items.size <= 1) items.size else COUNT_TOTAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = SimpleDraweeView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null picUrl is passed to the loader as an empty string.
        ImageLoader.newInstance(holder.image.context).setImage(holder.image, items[position % items.size].picUrl ?: "")
    }
}
