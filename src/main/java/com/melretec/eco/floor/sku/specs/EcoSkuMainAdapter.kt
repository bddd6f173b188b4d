/*
 * Two adapters for the spec floor. The outer one makes one row holder per spec and hands the
 * panel's event callback to each. The inner one makes one tag holder per spec value and takes no
 * callback.
 */
package com.melretec.eco.floor.sku.specs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cysalix.lib.common.recyclerview.adapter.BaseKtRecyclerViewAdapter
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder
import com.cysalix.mixc.SkuSpecDetailTagBinding
import com.cysalix.mixc.SpecDetailTagHolder
import com.melretec.eco.databinding.ItemSkuSpecDetailBinding

/** 规格楼层的各个规格，一行一个规格 */
class EcoSkuMainAdapter(private val context: Context, private val callback: ((eventId: Int?, params: Any?) -> Any)?) :
    BaseKtRecyclerViewAdapter<SpecMode>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<SpecMode> {
        // attachToParent is false because the RecyclerView adds the row itself; passing the parent
        // still applies its layout params.
        val binding = ItemSkuSpecDetailBinding.inflate(LayoutInflater.from(context), parent, false)
        // Each row holder is handed the same callback given to this adapter.
        return EcoSkuSpecDetailHolder(binding.root, binding, callback)
    }
}

/** 一个规格的规格值标签 */
class EcoSkuSpecDetailAdapter(private val context: Context) : BaseKtRecyclerViewAdapter<SpecDetailMode>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<SpecDetailMode> {
        // Inflated with the adapter's own context rather than the parent's.
        val binding = SkuSpecDetailTagBinding.inflate(LayoutInflater.from(context), parent, false)
        return SpecDetailTagHolder(binding.root, binding)
    }
}
