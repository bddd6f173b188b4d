/*
 * Binds one shop entry into a card row: name and address text, a 56dp icon, and a phone group
 * shown only when the entry has a telephone number. Tapping the phone icon passes the number to
 * the group data provider under key "2" through setString, so the card places no call itself.
 */
package com.melretec.eco.card.epd.epdShop

import android.view.View
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.mixc.EpdShopBinding
import com.cysalix.mixc.setString
import com.belberio.lib.page.adapter.PageViewHolder
import com.cysalix.mixc.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.facebook.imagepipeline.common.ResizeOptions
import com.melretec.eco.R

class EPDShopCardViewMode(
    cardModel: CardModel<EPDShopItem>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<EPDShopItem>>(cardModel, groupViewModel) {
    override fun layoutId(): Int = R.layout.item_epd_shop

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val viewBinding = EpdShopBinding.bind(viewHolder.itemView)
        val context = viewBinding.root.context

        val shopItem = model.item ?: return
        viewBinding.tvName.text = shopItem.name ?: ""
        viewBinding.tvAddress.text = shopItem.addressDesc ?: ""
        ImageLoader.newInstance(context)
            .setImage(
                viewBinding.ivIcon, shopItem.icon, R.drawable.transparent,
                R.drawable.icon_default_shop, resizeOptions
            )

        val telephone = shopItem.telephone
        if (!telephone.isNullOrEmpty()) { //电话为空时隐藏
            viewBinding.vgPhone.visibility = View.VISIBLE
            viewBinding.ivPhone.setOnClickListener {
                // The number is read again at tap time rather than captured at bind time, so the
                // click uses the item's value at that moment.
                shopItem.telephone?.let { phone ->
                    getGroupDataProvider()?.setString("2", phone)
                }
            }
        } else {
            viewBinding.vgPhone.visibility = View.GONE
            // Clearing the listener stops a recycled row from keeping the previous shop's phone
            // handler.
            viewBinding.ivPhone.setOnClickListener(null)
        }
    }

    /**
     * Built on first use and reused for every later icon load of this card, so the dp conversion
     * runs only once.
     */
    private val resizeOptions by lazy {
        ResizeOptions(ScreenUtils.dp2px(56f), ScreenUtils.dp2px(56f))
    }
}
