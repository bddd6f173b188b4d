package com.melretec.eco.floor.orderconfirm.payview

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.mixc.ItemEcoPayTypeBinding
import com.cysalix.mixc.PayTypeViewHolder
import com.melretec.basecommonlib.model.FloorModel

/**
 * 订单确认页-支付方式楼层 (card 1300005): one row a pay type (the pay picker's row), the chosen one
 * selected; a tap selects that type and reports it as event 1300005.
 */
class FloorEcoPayTypeHolder(
    val viewBinding: ItemEcoPayTypeBinding,
    val callback: ((Int?, Any?) -> Any)?
) : BaseKotlinRecyclerViewHolder<FloorModel>(viewBinding.root) {

    override fun setData(data: FloorModel?) {
        val model = data as? EcoOrderPayListFloorModel ?: return
        viewBinding.payTypeListLayout.removeAllViews()
        model.payTypeList.forEach { payType ->
            val row = PayTypeViewHolder(viewBinding.payTypeListLayout, com.melretec.groupbuy.R.layout.item_pay_type_union_pay)
            row.setData(payType)
            row.itemView.isSelected = payType.isSelect
            row.itemView.setOnClickListener {
                model.payTypeList.forEach { it.isSelect = it === payType }
                callback?.invoke(1300005, payType)
                setData(model)
            }
            viewBinding.payTypeListLayout.addView(row.itemView)
        }
    }
}
