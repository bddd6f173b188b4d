/*
 * Binds the header row of a mall service list. It shows the phone tip and the background image,
 * and, when a phone number exists, the number and a dial button. Tapping the button opens the
 * system dialer with that number.
 */
package com.cysalix.mixc

import android.content.Intent
import android.net.Uri
import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.user.page.userservice.model.MallServiceModel

class UserServiceHeaderViewHolder(itemView: View, val viewBinding: ItemServiceHeaderBinding) :
    BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {

    override fun setData(data: FloorModel) {
        // This cast is unchecked, so a FloorModel that is not a MallServiceModel throws
        // ClassCastException.
        val model = data as MallServiceModel
        viewBinding.apply {
            tvPhoneTip.text = model.mallServicePhoneTip
            loadImage(model.mallBgImage, ivMallBg)
            val mallPhone = model.mallPhone
            // Both branches set visibility because holders are reused, and an unset branch could
            // keep showing a previous row's number.
            if (mallPhone != null) {
                tvMallPhone.visibility = View.VISIBLE
                layoutDial.visibility = View.VISIBLE
                tvMallPhone.text = mallPhone
                layoutDial.setOnClickListener { dialMallPhone(model, this@UserServiceHeaderViewHolder, it) }
            } else {
                tvMallPhone.visibility = View.GONE
                layoutDial.visibility = View.GONE
            }
        }
    }

    private companion object {
        private fun dialMallPhone(model: MallServiceModel, it: UserServiceHeaderViewHolder, view: View) {
            // Builds a tel: URI from the current number, and ACTION_DIAL opens the dialer without
            // placing the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${model.mallPhone}"))
            // The NEW_TASK flag lets the activity start from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                // If no dialer app handles the intent, startActivity throws, and the exception is
                // only printed.
                it.context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
