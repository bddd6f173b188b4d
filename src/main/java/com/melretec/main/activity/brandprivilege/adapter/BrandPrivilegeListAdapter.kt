/*
 * Lists brands with their privileges and appends one footer row after the last brand. The item
 * count is the list size plus one, or zero when the list is null or empty, so an empty list shows
 * no footer either. Brand rows use BrandHolder, which rebuilds its card container on every bind;
 * the footer holder gets null data. The action delegate reaches the cards through a lambda read at
 * bind time, so a delegate set after the holders exist still reaches cards bound later.
 */
package com.melretec.main.activity.brandprivilege.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder
import com.cysalix.lib.utils.ColorUtil
import com.cysalix.mixc.BrandCouponActionDelegate
import com.cysalix.mixc.BrandCouponViewHolder
import com.cysalix.mixc.BrandPrivilegeConstants
import com.cysalix.mixc.BrandPrivilegeFooterViewHolder
import com.cysalix.mixc.ItemPrivilegeFooterViewBinding
import com.cysalix.mixc.ItemPrivilegeMutualRecognitionBinding
import com.cysalix.mixc.MutualRecognitionViewHolder
import com.cysalix.mixc.PrivilegeBrandCouponBinding
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.model.BrandItemModel

/**
 * 品牌特权列表：每行一个品牌和它的权益（券、抽奖券、识别权益），列表末尾一个底部留白
 */
class BrandPrivilegeListAdapter(context: Context) : BaseRecyclerViewAdapter<BrandItemModel>(context) {

    companion object {
        const val TYPE_BRAND = 0
        const val TYPE_FOOTER = 1
    }

    /**
     * Null until setActionDelegate is called; coupon cards bound before then get null as their
     * delegate.
     */
    private var actionDelegate: BrandCouponActionDelegate? = null

    /**
     * Returns the backing list itself, not a copy; it may be null.
     */
    val list: List<BrandItemModel>?
        get() = mList

    fun setActionDelegate(delegate: BrandCouponActionDelegate?) {
        actionDelegate = delegate
    }

    /**
     * Example: 3 brands give 4 rows, positions 0 to 2 for brands and 3 for the footer; a null or
     * empty list gives 0 rows and no footer.
     */
    override fun getItemCount(): Int = if (mList.isNullOrEmpty()) 0 else mList.size + 1

    /**
     * Called only for positions below getItemCount, so the list is non-empty here; the position
     * equal to the list size is the footer.
     */
    override fun getItemViewType(position: Int): Int = if (position < mList.size) TYPE_BRAND else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_FOOTER) {
            val binding = ItemPrivilegeFooterViewBinding.inflate(inflater, parent, false)
            return BrandPrivilegeFooterViewHolder(binding.root, binding)
        }
        // Passes a lambda rather than the delegate's current value, so every bind reads whatever
        // delegate is set at that moment.
        return BrandHolder(inflater.inflate(R.layout.item_brand_privilege_brand, parent, false)) { actionDelegate }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseRecyclerViewHolder<*>, position: Int) {
        // The footer has no model item of its own, so it skips the base bind and gets null data.
        if (holder is BrandPrivilegeFooterViewHolder) {
            holder.setData(null)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * A brand's name and one card per privilege: a recognised privilege gets its card, every other
     * privilege a coupon card.
     */
    class BrandHolder(itemView: View, private val delegate: () -> BrandCouponActionDelegate?) :
        BaseKotlinRecyclerViewHolder<BrandItemModel>(itemView) {

        /**
         * Runs on every bind, recycled holders included, so the row must be fully rebuilt from
         * data each time.
         */
        override fun setData(data: BrandItemModel) {
            val brandName = itemView.findViewById<TextView>(R.id.brand_name)!!
            brandName.text = data.theme
            brandName.setTextColor(ColorUtil.parseColor(data.brandItemBgStyleModel?.brandNameTextColor))
            val container = itemView.findViewById<LinearLayout>(R.id.coupon_container)!!
            // Emptied first; otherwise a recycled row would keep the previous brand's cards
            // beneath the new ones.
            container.removeAllViews()
            val inflater = LayoutInflater.from(context)
            // A null sourceList leaves the container empty. Each card is inflated attached to the
            // container, in list order.
            data.sourceList?.forEach { item ->
                if (item.sourceType == BrandPrivilegeConstants.PRIVILEGE_TYPE_SYSTEM_RECOGNITION) {
                    val binding = ItemPrivilegeMutualRecognitionBinding.inflate(inflater, container, true)
                    MutualRecognitionViewHolder(binding.root, binding).setData(item)
                } else {
                    val binding = PrivilegeBrandCouponBinding.inflate(inflater, container, true)
                    // delegate() is called once per card, so each card gets the adapter's delegate
                    // as it stands at bind time, possibly null.
                    BrandCouponViewHolder(binding.root, binding, delegate()).setData(item)
                }
            }
        }
    }
}
