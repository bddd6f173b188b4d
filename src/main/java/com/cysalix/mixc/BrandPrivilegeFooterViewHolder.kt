/*
 * Holds the footer row view and its binding for a brand item list.
 */
package com.cysalix.mixc

import android.view.View
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.melretec.main.activity.brandprivilege.model.BrandItemModel

class BrandPrivilegeFooterViewHolder(itemView: View, val viewBinding: ItemPrivilegeFooterViewBinding) :
    BaseKotlinRecyclerViewHolder<BrandItemModel>(itemView) {

    /**
     * Left empty, so the footer binds no model data and accepts null.
     */
    override fun setData(model: BrandItemModel?) {
    }
}
