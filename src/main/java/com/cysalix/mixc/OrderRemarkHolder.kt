/*
 * Binds a remark floor as one row in deliveryInfoView, showing a title and the remark with an
 * arrow icon; tapping the row opens a BottomRemarkDialog that receives the holder's callback and
 * the floor model.
 */
package com.cysalix.mixc

import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ResourceUtils
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.eco.R
import com.melretec.eco.floor.orderconfirm.remark.FloorEcoOrderRemarkModel
import com.melretec.eco.page.orderconfirm.dialog.BottomRemarkDialog

class OrderRemarkHolder(
    itemView: View,
    val viewBinding: OrderConfirmRemarkBinding,
    val callback: ((Int?, Any?) -> Any)?
) : BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {
    override fun setData(model: FloorModel?) {
        // A blank or missing title or remark falls back to the eco_order_remark string or the 无备注
        // placeholder; a model of another type casts to null and gets both fallbacks.
        val floorModel = model as? FloorEcoOrderRemarkModel
        val detailInfoList = mutableListOf<DetailItem>()
        detailInfoList.add(
            DetailItem(
                floorModel?.title?.takeIf { it.isBlank().not() }
                    ?: ResourceUtils.getString(R.string.eco_order_remark),
                floorModel?.remark?.takeIf { it.isBlank().not() } ?: "无备注",
                R.mipmap.icon_eco_arrow_right,
                {
                    //编辑备注
                    BottomRemarkDialog(context, callback, floorModel).show()
                }, true
            )
        )

        viewBinding.deliveryInfoView.setData(detailInfoList, false)
    }
}
