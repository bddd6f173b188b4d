/*
 * Binds one tag-detail card row: an optional remote icon, a tag label, and a click that opens an
 * info dialog with the tag's content. bindViewHolder reads the card model's item. If that item is
 * null it returns early, so nothing in the row is updated on that bind. The icon is hidden when
 * its URL is null or blank. Otherwise it is loaded with a transparent placeholder at a fixed
 * resize. The click listener captures the item from that bind, so the dialog shows whatever item
 * was bound at that time.
 */
package com.cysalix.mixc

import android.content.Context
import android.view.View
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.lib.utils.StringUtil
import com.cysalix.lib.view.CustomClickListener
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.facebook.imagepipeline.common.ResizeOptions
import com.melretec.eco.R
import com.melretec.eco.card.epd.epdtagdetail.EPDTagDetailItem
import com.cysalix.lib.R as CommonR

class EPDTagDetailCardViewModel(cardModel: CardModel<EPDTagDetailItem>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<EPDTagDetailItem>>(cardModel, groupViewModel)  {

    /**
     * Decodes the icon to a 16dp square, converted to pixels once when this view model is created.
     */
    var resizeOptions: ResizeOptions =
        ResizeOptions(ScreenUtils.dp2px(16f), (ScreenUtils.dp2px(16f)))

    override fun layoutId(): Int {
        return R.layout.item_epd_tag_detail
    }

    override fun bindViewHolder(vh: PageViewHolder) {
        val itemEpdTagDetailBinding = ItemEpdTagDetailBinding.bind(vh.itemView)
        val context = itemEpdTagDetailBinding.root.context
        val item = model.item ?: return
        if (item.icon.isNullOrBlank()) {
            itemEpdTagDetailBinding.icon.visibility= View.GONE
        } else {
            itemEpdTagDetailBinding.icon.visibility= View.VISIBLE
            ImageLoader.newInstance(context).setImage(itemEpdTagDetailBinding.icon, item.icon,
                    CommonR.drawable.transparent, resizeOptions)
        }
        itemEpdTagDetailBinding.tvTag?.text = StringUtil.null2Length0(item.tag)
        itemEpdTagDetailBinding.root.setOnClickListener(object: CustomClickListener() {
            override fun onSingleClick(v: View?) {
                showInfoDialog(context, item)
            }

        })
    }

    /**
     * 展示信息弹出框
     * @param context Context
     * @param item EPDTagDetailItem
     */
    private fun showInfoDialog(context: Context, item: EPDTagDetailItem) {
        // The dialog takes the item's tag as its title and its content as the body, with 13-size
        // grey body text and one confirm button.
        InfoDialog(context).apply {
            setContentTextSize(13)
            setContentTextColor(ResourceUtils.getColor(R.color.color_999999))
            setTitleText(item.tag)
            setContent(item.content)
            setConfirmText("了解")
            show()
        }
    }
}
