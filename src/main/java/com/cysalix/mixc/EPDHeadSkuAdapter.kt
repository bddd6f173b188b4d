/*
 * Creates view holders for a RecyclerView of SkuMediaInfo items by inflating one item layout
 * binding for each.
 */
package com.cysalix.mixc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cysalix.lib.common.recyclerview.adapter.BaseKtRecyclerViewAdapter
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder
import com.melretec.eco.model.SkuMediaInfo

/**
 * 头部sku 列表头表
 */
class EPDHeadSkuAdapter(private val context: Context) :
    BaseKtRecyclerViewAdapter<SkuMediaInfo>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<SkuMediaInfo> {
        // Passing the parent with attachToParent false gives the view the parent's layout params
        // while leaving the attaching to RecyclerView.
        val binding =
            EpdHeadSkuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EPDHeadSkuViewHolder(binding.root, binding)
    }
}
