/*
 * Shows a store order's merchant name, labels and goods list in one recycler row, and folds the
 * goods to the first five when there are more. setData stores the floor model and calls
 * prepareGoods. prepareGoods either shows every good with the more bar hidden, or hands off to
 * toggleExpanded. toggleExpanded refills the shared goodsList from the current expanded flag,
 * updates the more bar's text and arrow, and re-attaches the click listener that flips the flag
 * and calls it again.
 */
package com.melretec.eco.floor.storeorderdetail.goodsinfo

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.lib.view.CustomClickListener
import com.cysalix.mixc.CollectionUtils2
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.eco.R
import com.melretec.eco.databinding.ItemSodGoodsInfoBinding
import com.melretec.eco.page.storeorderdetail.StoreOrderDetailGoodModel

class FloorSODGoodsInfoHolder(
    itemView: View,
    val viewBinding: ItemSodGoodsInfoBinding,
    val callback: ((eventId: Int?, params: Any?) -> Any)?,
) : BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {

    // Number of goods shown while the list is folded
    private val folderMax = 5
    /**
     * Null when the bound data is not a SODGoodsInfoFloorModel; in that case setData leaves the
     * views as they were.
     */
    private var goodsFloorModel: SODGoodsInfoFloorModel? = null
    /**
     * Not reset in setData, so a rebound holder with more than five goods opens in whatever state
     * the previous bind left.
     */
    private var expanded: Boolean = false
    private val goodsAdapterLazy = lazy { SODGoodsInfoAdapter(context) }

    private val goodsAdapter: SODGoodsInfoAdapter
        get() = goodsAdapterLazy.value

    /**
     * Reused buffer passed to the adapter; every refresh clears and refills it before setList.
     */
    private val goodsList: MutableList<StoreOrderDetailGoodModel> = mutableListOf()

    init {
        viewBinding.rvGoods.apply {
            layoutManager = LinearLayoutManager(context)
            // Adds a 1dp divider in the given color between goods rows.
            HorizontalDividerFactory
                .newInstance(BaseCommonLibApplication.getApp())
                .createDividerByColorId(
                    R.color.color_f7f8f9,
                    ScreenUtils.getByIntDp(1),
                    0,
                    0,
                    false
                ).let {
                    addItemDecoration(it)
                }
            adapter = goodsAdapter
        }
    }

    override fun setData(data: FloorModel?) {
        this.goodsFloorModel = data as? SODGoodsInfoFloorModel
        goodsFloorModel?.let {
            viewBinding.tvMerchantName.text = it.merchantName ?: ""
            prepareGoods()
            val labels = it.labels
            viewBinding.viewLabels.isVisible = labels.isNullOrEmpty().not()
            viewBinding.viewLabels.setLabels(it.labels, false)
        }
    }

    private fun prepareGoods() {
        goodsList.clear()
        // With 8 goods this takes the fold path and shows 5; with 5 or fewer, all are shown and
        // the more bar is hidden.
        if (CollectionUtils2.size(goodsFloorModel?.goods) > folderMax) {
            toggleExpanded()
        } else {
            goodsList.addAll(goodsFloorModel?.goods ?: emptyList())
            viewBinding.vgMore.isVisible = false
            goodsAdapter.setList(goodsList)
            goodsAdapter.notifyDataSetChanged()
        }
    }

    private fun toggleExpanded() {
        viewBinding.vgMore.isVisible = true
        goodsList.clear()
        if (expanded.not()) {
            goodsFloorModel?.goods?.let {
                // Indexes 0 to 4 directly; the more bar that leads here is shown only after
                // prepareGoods found more than five goods.
                for (i in 0 until folderMax) {
                    goodsList.add(it[i])
                }
            }
            viewBinding.tvMore.text = "展开所有商品"
            viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.ic_arrow_down_999999,
                0
            )
        } else {
            goodsFloorModel?.goods?.let {
                goodsList.addAll(it)
            }
            viewBinding.tvMore.text = "收起所有商品"
            viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.ic_arrow_up_999999,
                0
            )
        }
        goodsAdapter.setList(goodsList)
        goodsAdapter.notifyDataSetChanged()
        // Re-set on every toggle. The handler ignores taps when there are no goods; otherwise it
        // flips expanded, so 8 goods go 5, then 8, then 5 on successive taps.
        viewBinding.vgMore.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick(v: View) {
                if (CollectionUtils2.isEmpty(goodsFloorModel?.goods)) return
                expanded = expanded.not()
                toggleExpanded()
            }
        })
    }
}
