/*
 * Binds a floor model to an order-confirm section that shows how the order is fulfilled. setData
 * casts the model and calls initDeliveryTab. That either shows a plain title for the first option,
 * or builds one equal-width tab per option and marks those whose selected is "1". initAddressInfo
 * then fills the shared address view for delivery (6) or pickup (7) and sets a click that opens
 * address selection. Taps are not handled locally: they go out through callback with an event id,
 * so the owner must update the model and bind again.
 */
package com.cysalix.mixc

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.BasePrefs
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.basecommonlib.view.imagetextline.ImageTextLineModel
import com.melretec.eco.R
import com.melretec.eco.floor.orderconfirm.deliveryway.EcoOrderDeliveryWayListModel
import com.melretec.eco.floor.orderconfirm.deliveryway.EcoOrderDeliveryWayModel

/**
 * callback may be null; taps then report nothing to the owner, and its return value is never used
 * here.
 */
class FloorEcoDeliveryWayHolder(itemView: View, val viewBinding: ItemEcoDeliveryWayBinding, val callback: ((eventId: Int?, params: Any?) -> Any)?) :
    BaseKotlinRecyclerViewHolder<FloorModel>(itemView) {
    var model: EcoOrderDeliveryWayListModel? = null

    override fun setData(data: FloorModel?) {
        // A model of any other type becomes null, and initDeliveryTab then does nothing, so a
        // reused holder keeps the views from its previous bind.
        model = data as? EcoOrderDeliveryWayListModel
        initDeliveryTab()
    }

    /**
     * 初始化配送方式tab
     */
    private fun initDeliveryTab() {
        model?.apply {
            // A null flag counts as false, so the tab row is hidden unless the flag is exactly
            // true.
            val showTab = isShowDeliverWayTab == true
            if (!showTab) {
                // 不显示tab时取第一个配送方式
                hideDeliveryTab(items?.firstOrNull())
                // With a null or empty items list both calls get null: the title becomes empty and
                // no address branch matches, though the click listener is still set.
                initAddressInfo(items?.firstOrNull())
                return
            }
            showDeliveryTab()
            // 有tab则显示tab
            viewBinding.pickupTypeLayout.removeAllViews()
            items?.forEachIndexed { index, deliveryWay ->
                val deliverWayBinding = DeliverWayBinding.inflate(LayoutInflater.from(context), null, false)
                viewBinding.pickupTypeLayout.addView(deliverWayBinding.root)
                // Width 0 with weight 1 gives every tab an equal share of the row, so with three
                // options each tab gets a third.
                deliverWayBinding.root.layoutParams = (deliverWayBinding.root.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    width = 0
                    weight = 1f
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                deliverWayBinding.tvPickup.text = deliveryWay.title ?: ""
                deliverWayBinding.root.setOnClickListener { onDeliveryWayClick(this@FloorEcoDeliveryWayHolder, deliveryWay, it) }
                val selected = deliveryWay.selected
                // Only the string "1" counts as selected; any other value, including null, draws
                // the tab unselected.
                pickupSelected(deliverWayBinding, selected == "1", index)
                // If several items are "1", initAddressInfo runs for each and the last one decides
                // the view; if none is, the address view keeps what it showed before.
                if (selected == "1") {
                    // 展示地址信息
                    initAddressInfo(deliveryWay)
                }
            }
        }
    }

    /**
     * 点击地址信息进入地址选择页
     */
    private fun openAddressSelect(model: EcoOrderDeliveryWayModel?, holder: FloorEcoDeliveryWayHolder, view: View?) {
        // Only delivery way 6 opens address selection; for pickup or any other value the tap does
        // nothing. The owner is told first through event 1300001, then the page URL is built from
        // the stored mallNo, or a fixed default when none is saved.
        if (model?.deliveryWay == 6) {
            holder.callback?.invoke(1300001, "")
            val url = String.format(
                UrlConstants.H5_SELECT_ADDRESS,
                BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", "0205A101")
            )
            PublicMethod.onCustomClick(context, url)
        }
    }

    /**
     * 初始化收货地址信息
     */
    private fun initAddressInfo(model: EcoOrderDeliveryWayModel?) {
        // The icon is passed as a string made by formatting the mipmap id into the local_image_url
        // template.
        val iconAddress = context.getString(R.string.local_image_url, R.mipmap.icon_eco_address)
        when (model?.deliveryWay) {
            // 配送
            6 -> {
                // Without an addressId the add-address prompt is shown instead, even if other
                // address fields are filled.
                if (model?.address?.addressId == null) {
                    viewBinding.addressBinding.apply {
                        addAddressView.visibility = View.VISIBLE
                        addressView.visibility = View.GONE
                        addressView.setArrowVisibility(View.GONE)
                    }
                } else {
                    viewBinding.addressBinding.apply {
                        addAddressView.visibility = View.GONE
                        addressView.apply {
                            visibility = View.VISIBLE
                            setArrowVisibility(View.VISIBLE)
                            // Delivery and pickup share one addressView, so each branch sets
                            // arrow, size, margin and typeface itself; otherwise the other
                            // branch's style would carry over on rebind.
                            setDetailSize(14.0f)
                            setContentMargins(top = ScreenUtils.dp2px(2f))
                            setTitleTypeface(Typeface.DEFAULT)
                            val contact = model?.address?.contact ?: ""
                            val contactPhone = model?.address?.contactPhone ?: ""
                            val fullAddress = model?.address?.fullAddress ?: ""
                            val ml = ImageTextLineModel(contact, contactPhone, fullAddress, iconAddress)
                            // For delivery the contact is the title, the phone is the second field
                            // and the full address is the detail line.
                            setData(ml)
                        }
                    }
                }
            }

            // 自提
            7 -> {
                val address = model?.address
                // In pickup mode a null address changes nothing, so the views keep their previous
                // state.
                if (address != null) {
                    val fullAddress = address.fullAddress ?: ""
                    viewBinding.addressBinding.apply {
                        addAddressView.visibility = View.GONE
                        addressView.apply {
                            visibility = View.VISIBLE
                            setArrowVisibility(View.GONE)
                            setDetailSize(12.0f)
                            setContentMargins(top = ScreenUtils.dp2px(6f))
                            setTitleTypeface(Typeface.DEFAULT_BOLD)
                            val businessHours = address.businessHours ?: ""
                            // For pickup the full address is the title, the second field is empty
                            // and business hours go in the detail line.
                            val ml = ImageTextLineModel(fullAddress, "", businessHours, iconAddress)
                            setData(ml)
                        }
                    }
                }
            }
        }
        // The listener is set for every mode, even unknown ones; openAddressSelect checks the
        // delivery way of the model captured here when tapped.
        viewBinding.addressLvLayout.setOnClickListener {
            openAddressSelect(model, this, it)
        }

    }

    /**
     * 展示pickup tab
     */
    private fun showDeliveryTab() {
        // showDeliveryTab and hideDeliveryTab each set both views, so the tab row and the plain
        // title are never visible together.
        viewBinding.pickupTypeLayout.visibility = View.VISIBLE
        viewBinding.deliveryWayTitle.visibility = View.GONE
    }

    /**
     * 隐藏pickup tab
     */
    private fun hideDeliveryTab(model: EcoOrderDeliveryWayModel?) {
        viewBinding.pickupTypeLayout.visibility = View.GONE
        viewBinding.deliveryWayTitle.visibility = View.VISIBLE
        viewBinding.deliveryWayTitle.text = model?.title ?: ""

    }


    /**
     * 配送方式切换
     */
    private fun onDeliveryWayClick(holder: FloorEcoDeliveryWayHolder, deliveryWayModel: EcoOrderDeliveryWayModel, it: View) {
        // Only the tapped option's deliveryWay is sent with event 1300006; the tabs are not
        // restyled here, so the selection moves only after the model is updated and bound again.
        holder.callback?.invoke(1300006, deliveryWayModel.deliveryWay)
    }

    /**
     * 配送方式选中状态
     */
    private fun pickupSelected(binding: DeliverWayBinding, selected: Boolean, index: Int) {
        binding.tvPickup.setTextColor(ResourceUtils.getColor(if (selected) R.color.color_1e1e1e else R.color.color_a0a0a0))
        // The first tab uses the left background and every later tab the right one, so with three
        // tabs indexes 1 and 2 both get the right one; a selected tab has no background.
        if (index == 0) {
            binding.pickupContainer.background =
                if (selected) null else
                    context.getDrawable(R.drawable.bg_eco_self_pickup_left)
        } else {
            binding.pickupContainer.background =
                if (selected) null else
                    context.getDrawable(R.drawable.bg_eco_self_pickup_right)
        }
        // 选中才显示选中标识
        binding.ivPickup.visibility = if (selected) View.VISIBLE else View.GONE
    }

}
