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
import com.cysalix.lib.utils.ToastUtils
import com.cysalix.mixc.BrandCouponActionDelegate
import com.cysalix.mixc.BrandPrivilegeConstants
import com.cysalix.mixc.CouponActionHelper
import com.melretec.main.R
import com.melretec.main.activity.brandprivilege.dialog.BrandPrivilegeTipDialog
import com.melretec.main.activity.brandprivilege.model.BrandItemModel
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeItem

/**
 * 品牌特权列表：每行一个品牌和它的权益（券、抽奖券、识别权益）
 */
class BrandPrivilegeListAdapter(context: Context) : BaseRecyclerViewAdapter<BrandItemModel>(context) {

    private var actionDelegate: BrandCouponActionDelegate? = null

    val list: List<BrandItemModel>?
        get() = mList

    fun setActionDelegate(delegate: BrandCouponActionDelegate?) {
        actionDelegate = delegate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> =
        BrandHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_brand_privilege_brand, parent, false)) {
            actionDelegate
        }

    /**
     * A brand's name and one row per privilege. A row's button follows the privilege's status.
     */
    class BrandHolder(itemView: View, private val delegate: () -> BrandCouponActionDelegate?) :
        BaseKotlinRecyclerViewHolder<BrandItemModel>(itemView) {

        override fun setData(data: BrandItemModel) {
            val brandName = itemView.findViewById<TextView>(R.id.brand_name)!!
            brandName.text = data.theme
            brandName.setTextColor(ColorUtil.parseColor(data.brandItemBgStyleModel?.brandNameTextColor))
            val container = itemView.findViewById<LinearLayout>(R.id.coupon_container)!!
            container.removeAllViews()
            data.sourceList?.forEach { item ->
                val row = LayoutInflater.from(context).inflate(R.layout.item_brand_privilege_coupon, container, false)
                val title = row.findViewById<TextView>(R.id.coupon_title)!!
                title.text = item.privilegeName
                title.setTextColor(ColorUtil.parseColor(item.sourceCardStyleModel?.titleColor ?: item.privilegeItemStyleModel?.titleColor))
                row.findViewById<TextView>(R.id.coupon_sub_title)!!.text = item.subtitle
                val button = row.findViewById<TextView>(R.id.get_coupon)!!
                button.text = item.frontStatusDesc ?: ""
                button.setTextColor(ColorUtil.parseColor(item.sourceCardStyleModel?.getCouponTextColor))
                button.setOnClickListener { onClick(item) }
                // 权益说明
                row.findViewById<View>(R.id.icon_tip)!!.setOnClickListener {
                    BrandPrivilegeTipDialog(context, item, item.dialogStyleModel).show()
                }
                container.addView(row)
            }
        }

        private fun onClick(item: BrandPrivilegeItem) {
            val lockedTip = item.lockedToastString
            when {
                item.sourceType == BrandPrivilegeConstants.PRIVILEGE_TYPE_SYSTEM_RECOGNITION ->
                    CouponActionHelper.handleAction(item, context)
                item.isLocked && !lockedTip.isNullOrEmpty() -> ToastUtils.toast(lockedTip)
                item.frontStatus == BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_DRAWING ->
                    delegate()?.onClickReceiveCoupon(item)
                item.frontStatus == BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_CAN_RECEIVE ->
                    ToastUtils.toast(context.getString(R.string.brand_coupon_wait_receive_tips))
                else -> CouponActionHelper.handleCouponClick(item, context)
            }
        }
    }
}
