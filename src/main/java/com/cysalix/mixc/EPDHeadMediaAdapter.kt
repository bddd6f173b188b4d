/*
 * Pages through a product's head images. It creates one full-size image view when the pager asks
 * for a page and removes that view when the pager drops the page.
 */
package com.cysalix.mixc

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.cysalix.lib.common.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.melretec.eco.model.SkuMediaInfo

/** 商品头图的图片页，一页一张 */
class EPDHeadMediaAdapter(private val context: Context) : PagerAdapter() {
    private val medias = ArrayList<SkuMediaInfo>()

    fun setData(list: List<SkuMediaInfo>) {
        medias.clear()
        // The entries are copied into this adapter's own list, so later changes to the caller's
        // list do not reach the pager until setData runs again.
        medias.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = medias.size

    /**
     * instantiateItem returns the image view itself as the page key, so identity is the match.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = SimpleDraweeView(context)
        ImageLoader.newInstance(context).setImage(image, medias[position].url)
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
