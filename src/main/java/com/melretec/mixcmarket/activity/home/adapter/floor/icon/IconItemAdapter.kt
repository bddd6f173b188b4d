/*
 * Binds each icon model to an item view: image, name, subtitle and a click handler. A click
 * reports resource_click, then opens iconUrl through PublicMethod, or toasts tipMessage when
 * iconUrl is null.
 */
package com.melretec.mixcmarket.activity.home.adapter.floor.icon

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.utils.ToastUtils
import com.cysalix.mixc.EventReporter
import com.cysalix.mixc.ItemMarketIconsItemBinding
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.mixcmarket.R
import com.melretec.mixcmarket.activity.home.model.MixcMarketHomeIconModel

class IconItemAdapter : BaseQuickAdapter<MixcMarketHomeIconModel,BaseViewHolder>(R.layout.item_market_icons_item) {

    override fun convert(holder: BaseViewHolder, item: MixcMarketHomeIconModel) {
        val itemBinding = ItemMarketIconsItemBinding.bind(holder.itemView)
        ImageLoader.newInstance(itemBinding.root.context).setImage(itemBinding.iconImage, item.iconImageUrl)
        itemBinding.iconName.text = item.iconName
        itemBinding.iconSubtitle.text = item.iconSubtitle

        itemBinding.root.setOnClickListener {
            // The position is read when the click happens, so it follows any later moves of the
            // row.
            EventReporter.report("resource_click", holder.adapterPosition, item.iconName)
            // A null iconUrl falls through to run, which toasts tipMessage; if both are null, the
            // click only reports.
            item.iconUrl?.let {
                PublicMethod.onCustomClick(itemBinding.root.context, it)
            }?: run {
                item.tipMessage?.let { ToastUtils.toast(itemBinding.root.context, it) }
            }
        }
        // Runs on every bind, so scrolling a row back into view reports it again.
        EventReporter.report("exposure_points", holder.adapterPosition, item.iconName)
    }
}
