/*
 * Binds a store-order goods row. The name shows as empty text when the model or its name is null,
 * and the quantity goes with the prefix "X" to StringUtil.concatSimplePrefix.
 */
package com.cysalix.mixc

import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.StringUtil
import com.melretec.eco.page.storeorderdetail.StoreOrderDetailGoodModel

class SODGoodsInfoHolder(itemView: View, val viewBinding: ItemSodGoodsBinding) :
    BaseKotlinRecyclerViewHolder<StoreOrderDetailGoodModel>(itemView) {
    override fun setData(model: StoreOrderDetailGoodModel?) {
        viewBinding.tvName.text = model?.name ?: ""
        viewBinding.tvQuantity.text = StringUtil.concatSimplePrefix("X", model?.quantity)
    }

}
