/*
 * Binds one spec group (SpecMode) into a list row: it shows the group name and lays out the
 * group's values in a flexbox that wraps rows. Tapping a value that is neither selected nor grayed
 * calls the callback with event 4 and a pair of spec id and value id. When the bound data is null,
 * the value list is hidden.
 */
package com.melretec.eco.floor.sku.specs

import android.view.View

import com.cysalix.lib.common.recyclerview.adapter.IRecyclerItemClickListener
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.melretec.eco.databinding.ItemSkuSpecDetailBinding

class EcoSkuSpecDetailHolder(itemView: View, val viewBinding: ItemSkuSpecDetailBinding, val callback: ((eventId: Int?, params: Any?) -> Any)?) : BaseKotlinRecyclerViewHolder<SpecMode>(itemView) {

    private val adapter by lazy {
        EcoSkuSpecDetailAdapter(context).apply {
            setItemClickListener(ItemClickListener())
        }
    }
    /**
     * Holds the group last bound so clicks can read its spec id; it stays null until setData runs.
     */
    private var model: SpecMode? = null

    init {
        viewBinding.recycleView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP).apply {
            justifyContent = JustifyContent.FLEX_START // 子项从头开始排列
        }
        viewBinding.recycleView.adapter = adapter
    }

    override fun setData(data: SpecMode?) {
        model = data
        data?.let {
            viewBinding.tvSpecName.text = it.specName ?: ""
            viewBinding.recycleView.visibility = View.VISIBLE
            adapter.setList(it.specDetails ?: emptyList())
        } ?: run {
            viewBinding.recycleView.visibility = View.GONE
        }
    }

    /**
     * 规格值Item点击
     */
    inner class ItemClickListener : IRecyclerItemClickListener {
        override fun onRecyclerViewItemClick(obj: Any?, position: Int) {
            val item = obj as? SpecDetailMode
            item?.let {
                // A value already selected or grayed raises no event, so tapping it changes
                // nothing.
                if (it.selected == true || it.gray == true) return
                // Without a bound group there is no spec id to send, so the click is dropped.
                model?.let { m ->
                    // 4: 按所选规格刷新
                    callback?.invoke(4, Pair(m.specInfoId ?: "", it.specDetailId ?: ""))
                }
            }
        }
    }
}
