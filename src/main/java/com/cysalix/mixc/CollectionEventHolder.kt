/*
 * Binds one CollectionEventModel to a list row: the image and text fields first, then the check
 * mark, the ended label and the coin badges. Each visibility is set again on every bind, because
 * recycled rows keep the state of their last item.
 */
package com.cysalix.mixc

import android.text.TextUtils
import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.melretec.main.databinding.ItemCollectionEventBinding
import com.melretec.main.model.CollectionEventModel

class CollectionEventHolder(itemView: View, private var viewBinding: ItemCollectionEventBinding) : BaseKotlinRecyclerViewHolder<CollectionEventModel>(itemView) {

    /**
     * Read only inside setData, so a change shows only after the adapter rebinds the row.
     */
    var mIsEdit: Boolean = false
    override fun setData(data: CollectionEventModel) {
        loadImage(data.eventPhotoUrl, viewBinding.eventPicView)
        // A null or empty floorCode shows as empty text rather than the word null.
        viewBinding.tvShopFloor.text = "${if (TextUtils.isEmpty(data.floorCode)) "" else data.floorCode}"
        viewBinding.tvEventMixcCoinNum.text = data.value.toString()
        viewBinding.tvEventTime.text = data.eventTime
        viewBinding.tvEventName.text = data.eventSubject


        if (mIsEdit) {
            viewBinding.ivCheck.visibility = View.VISIBLE
            viewBinding.ivCheck.setBackgroundResource(if (data.isChecked)
                com.melretec.main.R.mipmap.iv_collect_edit_checked else com.melretec.main.R.mipmap.iv_colllect_edit_unchecked)
        } else {
            viewBinding.ivCheck.visibility = View.GONE
        }

        // Only status "2" shows the ended label; any other, empty or null status hides it.
        if (!TextUtils.isEmpty(data.status) && data.status == "2") {
            viewBinding.tvEventIsEnd.visibility = View.VISIBLE
        } else {
            viewBinding.tvEventIsEnd.visibility = View.GONE
        }

        // When isCanSignUp is null or empty, neither coin view is touched, so the row keeps
        // whatever visibility its previous bind left.
        if (!TextUtils.isEmpty(data.isCanSignUp)) {
            if ("1" == data.isCanSignUp) {
                // With isCanSignUp "1", a value of 0 shows the free label and any other value
                // shows the coin count; any other non-empty flag hides both.
                if (data.value == 0) {
                    viewBinding.tvEventMixcCoinFree.visibility = View.VISIBLE
                    viewBinding.llEventMixcCoinNum.visibility = View.GONE
                } else {
                    viewBinding.tvEventMixcCoinFree.visibility = View.GONE
                    viewBinding.llEventMixcCoinNum.visibility = View.VISIBLE
                }

            } else {
                viewBinding.tvEventMixcCoinFree.visibility = View.GONE
                viewBinding.llEventMixcCoinNum.visibility = View.GONE
            }
        }
        viewBinding.memberPriceView.setBackResource(com.melretec.main.R.color.color_20222222)
        viewBinding.memberPriceView.setMemberPrice(2, data.memeberPriceCardNames, data.memeberPrice)
    }
}
