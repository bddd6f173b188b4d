/*
 * Binds the fee row of the order confirm page: setData casts the FloorModel to EcoTradePriceModel
 * and hands it to the price label, passing null when the model is null or of another type.
 */
package com.cysalix.mixc

import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.eco.floor.orderdetail.goodsinfo.EcoTradePriceModel

/**
 * 订单确认页 费用信息
 */
class FloorEcoOrderConfirmFeeInfoHolder(
    itemView: View,
    val viewBinding: ItemEcoOrderconfirmFeeBinding
) : BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {
    override fun setData(model: FloorModel?) {
        (model as? EcoTradePriceModel ?: null).apply {
            viewBinding.viewPriceLabel.setData(this)
        }
    }
}
