/*
 * Binds a product-detail head card whose view pager shows an album built from the item's segment
 * list. The first bind creates the adapter, sets the card width and links the activity's tab view
 * to the pager. Later binds only pass in new segment data. Choosing a media entry in the album
 * stores its skuId under key "1" in the group data provider.
 */
package com.melretec.eco.card.epd.epdhead

import android.content.Context
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.mixc.BadgeViewUtils
import com.cysalix.mixc.CardViewModel
import com.cysalix.mixc.setString
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.melretec.eco.R
import com.melretec.eco.databinding.ItemEpdHeadBinding
import com.melretec.eco.model.SkuMediaInfo
import com.melretec.eco.page.productdetail.EcoProductDetailActivity

class EPDHeadCardViewMode(cardModel: CardModel<EPDHeadItem>, groupViewModel: CardGroupViewModel)
    : CardViewModel<CardModel<EPDHeadItem>>(cardModel, groupViewModel) {

    override fun layoutId(): Int = R.layout.item_epd_head

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = ItemEpdHeadBinding.bind(viewHolder.itemView)
        // The null-adapter check runs setup once per view, so a reused view keeps its adapter and
        // tab link.
        if (binding.viewPager.adapter == null) initView(binding.root.context, binding)
        // If the item or segmentList is null, bind returns early and the adapter keeps its earlier
        // data.
        model.item?.let {
            (binding.viewPager.adapter as? EPDHeadAlbumAdapter)?.setData(it.segmentList ?: return)
        }
    }

    private fun initView(context: Context, binding: ItemEpdHeadBinding) {
        BadgeViewUtils.setLayoutWidth(binding.root, ScreenUtils.getByW375(500))
        // The eventId is ignored; only SkuMediaInfo params with a non-null skuId are stored.
        binding.viewPager.adapter = EPDHeadAlbumAdapter(context) { eventId, params ->
            (params as? SkuMediaInfo)?.skuId?.let { skuId ->
                getGroupDataProvider()?.setString("1", skuId)
            }
        }
        (context as? EcoProductDetailActivity)?.getTabView()?.setupWithViewPager(binding.viewPager)
    }
}
