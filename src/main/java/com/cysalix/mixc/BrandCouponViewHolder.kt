/*
 * Binds one brand-privilege coupon card in a RecyclerView. setData copies text and colors from the
 * item's card style model, then calls updateBrandImage, updateGetCouponStyle and
 * updateCouponCountView. The last of these picks the count, countdown and lock views from the
 * item's front status and re-attaches the get-coupon click listener. Holders are recycled, so each
 * branch sets every affected view's visibility explicitly and nothing from a previous item carries
 * over. The optional couponActionDelegate receives receive clicks and countdown-end events; when
 * it is null, those events are dropped.
 */
package com.cysalix.mixc

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.utils.ColorUtil
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ToastUtils
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.main.activity.brandprivilege.dialog.BrandPrivilegeTipDialog
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeItem

class BrandCouponViewHolder(itemView: View,
                            val viewBinding: PrivilegeBrandCouponBinding,
                            val couponActionDelegate: BrandCouponActionDelegate?) :
    BaseKotlinRecyclerViewHolder<BrandPrivilegeItem>(itemView) {
    
    /**
     * Read once at construction, in pixels, because TextView.textSize returns pixels.
     * setupDiscountLayout uses it with COMPLEX_UNIT_PX to restore the original size after an
     * earlier bind shrank the text to 9dp.
     */
    private val defaultDiscountNameTextSize = viewBinding.discountNameText.textSize

    /**
     * Each holder has one drawable, and updateGetCouponStyle recolors it in place on every bind
     * instead of creating a new one. The 45f corner radius is in pixels.
     */
    val getCouponButtonBackground = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 45f
    }
    
    override fun setData(data: BrandPrivilegeItem) {
        viewBinding.titleText.text = data.getPrivilegeName()
        viewBinding.titleText.setTextColor(ColorUtil.parseColor(data.getSourceCardStyleModel()?.getTitleColor()))
        
        viewBinding.subTitleText.text = data.getSubtitle()
        viewBinding.subTitleText.setTextColor(ColorUtil.parseColor(data.getSourceCardStyleModel()?.getSubTitleColor()))
        
        viewBinding.bgLayout.bgStyle = data.getSourceCardStyleModel()?.getBgStyle()
        
        viewBinding.dashedDividerView.dashedLineColorModel = data.getSourceCardStyleModel()?.getDashedLineColor()
        
        viewBinding.solidDividerView.setBackgroundColor(ColorUtil.parseColor(data.getSourceCardStyleModel()?.getSolidLineColor()))

        // The image loads only for a non-null URL. The block below hides the view for both null
        // and empty URLs.
        data.getSourceCardStyleModel()?.getBorderImageUrl()?.let {
            loadImage(it, viewBinding.bottomImage, com.melretec.main.R.drawable.transparent)
        }
        data.getSourceCardStyleModel()?.getBorderImageUrl().let {
            if (it.isNullOrEmpty()) {
                viewBinding.bottomImage.visibility = View.GONE
            } else {
                viewBinding.bottomImage.visibility = View.VISIBLE
            }
        }
        
        viewBinding.iconTipImage.setColorFilter(ColorUtil.alpha(70,
            data.getSourceCardStyleModel()?.getTitleColor()))

        // This listener is replaced on each bind, so it always captures the item currently shown.
        // Each tap builds a new dialog styled by the item's dialog style model, then records a
        // click trace with the card and privilege names.
        viewBinding.iconTipImage.setOnClickListener {
            BrandPrivilegeTipDialog(context, data, data.getDialogStyleModel()).apply {
                if (!isShowing) {
                    show()
                }
            }
            val analysysBrandResourceI = ResourceUtils.getString(com.melretec.main.R.string.analysys_brand_resource_i)
            BrandPrivilegeDataTraceUtils.clickDataTrack(analysysBrandResourceI, data.getCardName(), data.getPrivilegeName())
        }
        
        updateBrandImage(data)
        updateGetCouponStyle(data)
        updateCouponCountView(data)
    }
    
    private fun updateBrandImage(item: BrandPrivilegeItem) {
        // Label type 2 shows the coupon amount with unit "元" and type 3 with "折". Any other value
        // falls back to the privilege icon. The unused view is set INVISIBLE rather than GONE, so
        // it still takes its space in the layout.
        when (item.getBrandLabelType()) {
            2 -> {
                setupDiscountLayout(item, "元")
            }
            
            3 -> {
                setupDiscountLayout(item, "折")
            }
            
            else -> {
                viewBinding.couponImage.visibility = View.VISIBLE
                viewBinding.discountLayout.visibility = View.INVISIBLE
                
                val url = item.getPrivilegeIcon()
                loadImage(url, viewBinding.couponImage)
            }
        }

        // This runs for every label type, including the image case, so the discount texts always
        // carry the current item's value color.
        updateDiscountTextColor(item)
    }
    
    private fun setupDiscountLayout(item: BrandPrivilegeItem, unit: String) {
        viewBinding.couponImage.visibility = View.INVISIBLE
        viewBinding.discountLayout.visibility = View.VISIBLE
        
        // A null coupon amount is formatted and shown as 0.0.
        viewBinding.discountValueText.text =
            PublicMethod.changeMoneyFormatShow(item.getCouponAmount() ?: 0.0).toString()
        viewBinding.unitText.text = unit
        
        // The threshold text appears only when getCouponDoor is non-null and above 0.0. A null,
        // zero or negative threshold hides it with GONE.
        item.getCouponDoor()?.takeIf { it > 0.0 }?.let {
            val discountName = "满" + PublicMethod.changeMoneyFormatShow(it) + "可用"
            viewBinding.discountNameText.text = discountName
            viewBinding.discountNameText.visibility = View.VISIBLE
            
            // Three fixed characters surround the formatted amount, so any amount string longer
            // than five characters goes over 8. For example, "100" gives length 6 and keeps the
            // default size, while "1000.5" gives 9 and drops to 9dp.
            if (discountName.length > 8) {
                viewBinding.discountNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
            } else {
                viewBinding.discountNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDiscountNameTextSize)
            }
        } ?: run {
            viewBinding.discountNameText.visibility = View.GONE
        }

        viewBinding.discountValueText.typeface =
            ResourcesCompat.getFont(context, com.melretec.main.R.font.din)
    }
    
    private fun updateDiscountTextColor(item: BrandPrivilegeItem) {
        viewBinding.unitText.setTextColor(ColorUtil.parseColor(item.getSourceCardStyleModel()?.getDiscount()?.getValueColor()))
        viewBinding.discountValueText.setTextColor(ColorUtil.parseColor(item.getSourceCardStyleModel()?.getDiscount()?.getValueColor()))
        viewBinding.discountNameText.setTextColor(ColorUtil.parseColor(item.getSourceCardStyleModel()?.getDiscount()?.getValueColor()))
    }
    
    fun updateGetCouponStyle(data: BrandPrivilegeItem) {
        viewBinding.getCouponText.setTextColor(ColorUtil.parseColor(data.getSourceCardStyleModel()?.getGetCouponTextColor()))
        // A null status description clears the label, so the previous item's text does not remain.
        viewBinding.getCouponText.text = data.getFrontStatusDesc() ?: ""

        // This recolors the holder's shared drawable and sets it as the background of
        // getCouponLockedLayout.
        getCouponButtonBackground.setColor(ColorUtil.parseColor(data.getSourceCardStyleModel()?.getGetCouponBgColor()))
        viewBinding.getCouponLockedLayout.background = getCouponButtonBackground
    }
    
    fun updateCouponCountView(data: BrandPrivilegeItem) {
        viewBinding.couponCountText.setTextColor(ColorUtil.parseColor(data.getSourceCardStyleModel()?.getAmountTextColor()))
        // Only CAN_RECEIVE drives the countdown. DRAWING, EXPIRED, DRAW_OPENED, NO_START and
        // RECEIVED each show couponCountText with one of the item's counts. END, DRAW_END and
        // unlisted statuses show neither view. The lock icon follows isLocked only for
        // CAN_RECEIVE, DRAWING and unlisted statuses; all others force it hidden.
        when (data.getFrontStatus()) {
            BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_CAN_RECEIVE -> {
                updateCountdownView(data)
                viewBinding.couponCountText.visibility = View.GONE
                updateLockedView(data, data.isLocked())
            }
            
            BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_DRAWING -> {
                viewBinding.countdownLayout.visibility = View.GONE
                viewBinding.couponCountText.visibility = View.VISIBLE
                viewBinding.couponCountText.text =
                    ResourceUtils.getString(
                        com.melretec.main.R.string.brand_coupon_can_get_count,
                        data.getUserCanReceiveCount()
                    )
                updateLockedView(data, data.isLocked())
            }
            
            BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_EXPIRED,
            BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_DRAW_OPENED -> {
                viewBinding.countdownLayout.visibility = View.GONE
                viewBinding.couponCountText.visibility = View.VISIBLE
                viewBinding.couponCountText.text =
                    ResourceUtils.getString(
                        com.melretec.main.R.string.brand_coupon_can_available_count,
                        data.getUserReceiveCount()
                    )
                updateLockedView(data, false)
            }
            
            BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_NO_START -> {
                viewBinding.countdownLayout.visibility = View.GONE
                viewBinding.couponCountText.visibility = View.VISIBLE
                viewBinding.couponCountText.text =
                    ResourceUtils.getString(
                        com.melretec.main.R.string.brand_coupon_used_count,
                        data.getUserConsumeCount()
                    )
                updateLockedView(data, false)
            }
            
            BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_RECEIVED -> {
                viewBinding.countdownLayout.visibility = View.GONE
                viewBinding.couponCountText.visibility = View.VISIBLE
                viewBinding.couponCountText.text =
                    ResourceUtils.getString(
                        com.melretec.main.R.string.brand_coupon_over_date,
                        data.getUserReceiveCount()
                    )
                updateLockedView(data, false)
            }
            
            BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_END,
            BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_DRAW_END -> {
                viewBinding.couponCountText.visibility = View.GONE
                viewBinding.countdownLayout.visibility = View.GONE
                updateLockedView(data, false)
            }

            else -> {
                viewBinding.couponCountText.visibility = View.GONE
                viewBinding.countdownLayout.visibility = View.GONE
                updateLockedView(data, data.isLocked())
            }
        }
        
        // This is re-attached after every branch, so the handler always refers to the item from
        // this bind.
        setupCouponClickListener(data)
    }
    
    fun updateCountdownView(data: BrandPrivilegeItem) {
        // diffMillis is what DateFormats.getMillisUntil returns for the receive begin time. day is
        // 86400000 ms, and seconds holds 15 days, which is 1296000000 ms.
        val diffMillis = DateFormats.getMillisUntil(data.getReceiveBeginTime())
        val day = 86400000L
        val seconds = day * 15
        
        // A value more than 15 days ahead, or a negative one, hides the countdown. A value of 3.5
        // days (302400000 ms) shows "3天", because integer division truncates. One day or less,
        // including 0, starts the live countdown view.
        when {
            diffMillis > seconds || diffMillis < 0 -> {
                viewBinding.countdownLayout.visibility = View.GONE
            }
            
            diffMillis in 1..<seconds && diffMillis > day -> {
                viewBinding.countdownLayout.visibility = View.VISIBLE
                viewBinding.countdownView.visibility = View.GONE
                viewBinding.countdownDayText.visibility = View.VISIBLE
                viewBinding.countdownDayText.text = "${diffMillis / day}天"
                viewBinding.countdownDayText.setTextColor(ColorUtil.parseColor(data.getSourceCardStyleModel()?.getGetCouponTextColor()))
            }
            
            else -> {
                viewBinding.countdownDayText.visibility = View.GONE
                viewBinding.countdownLayout.visibility = View.VISIBLE
                viewBinding.countdownView.visibility = View.VISIBLE
                
                // When the timer ends, the callback changes the item itself to DRAWING with the
                // get-count description, then notifies the delegate. Because
                // setupCouponClickListener reads the status at tap time, a later tap sees DRAWING
                // even without a rebind.
                viewBinding.countdownView.run {
                    start(diffMillis)
                    setTextColors(ColorUtil.parseColor(data.getSourceCardStyleModel()?.getGetCouponTextColor()),
                        ColorUtil.parseColor(data.getSourceCardStyleModel()?.getGetCouponTextColor()))
                    
                    setOnCountdownEndListener {
                        data.setFrontStatus(BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_DRAWING)
                        data.setFrontStatusDesc(ResourceUtils.getString(com.melretec.main.R.string.brand_coupon_get_count))
                        couponActionDelegate?.countdownEnd(data)
                    }
                }
            }
        }
        
        viewBinding.endText.setTextColor(ColorUtil.parseColor(data.getSourceCardStyleModel()?.getGetCouponTextColor()))
    }
    
    fun updateLockedView(data: BrandPrivilegeItem, isVisibility: Boolean) {
        // When the lock icon is shown, it is tinted with the same get-coupon text color as the
        // button label.
        if (isVisibility) {
            viewBinding.lockedImage.setColorFilter(ColorUtil.parseColor(data.getSourceCardStyleModel()?.getGetCouponTextColor()))
            viewBinding.lockedImage.visibility = View.VISIBLE
        } else {
            viewBinding.lockedImage.visibility = View.GONE
        }
    }
    
    private fun setupCouponClickListener(item: BrandPrivilegeItem) {
        viewBinding.getCouponLayout.setOnClickListener {
            val frontStatus = item.getFrontStatus()
            val isUsedOrExpired =
                frontStatus == BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_DRAW_OPENED ||
                        frontStatus == BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_EXPIRED
            val isFutureOrReceived =
                frontStatus == BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_NO_START ||
                        frontStatus == BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_RECEIVED
            
            // EXPIRED, DRAW_OPENED, NO_START and RECEIVED all go to
            // CouponActionHelper.handleCouponClick. DRAWING and CAN_RECEIVE are handled below. For
            // any other status, such as END or DRAW_END, the tap does nothing.
            when {
                isUsedOrExpired || isFutureOrReceived -> {
                    CouponActionHelper.handleCouponClick(item, context)
                }

                frontStatus == BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_DRAWING -> {
                    // The click trace is recorded before the lock check, so taps on a locked
                    // coupon are traced too.
                    val analysysBrandGetResource = ResourceUtils.getString(com.melretec.main.R.string.analysys_brand_get_resource)
                    BrandPrivilegeDataTraceUtils.clickDataTrack(analysysBrandGetResource, item.getCardName(), item.getPrivilegeName())
                    // A locked item shows its toast only when the toast string is non-empty. A
                    // locked item with a null or empty string falls through to the delegate's
                    // receive call.
                    if (item.isLocked() && item.getLockedToastString()
                            .isNullOrEmpty().not()
                    ) {
                        ToastUtils.toast(item.getLockedToastString())
                    } else {
                        couponActionDelegate?.onClickReceiveCoupon(item)
                    }
                }

                // A tap in this status never receives the coupon. It shows either the lock toast
                // or the wait-to-receive tip.
                frontStatus == BrandPrivilegeConstants.COUPON_PACKAGE_STATUS_CAN_RECEIVE -> {
                    if (item.isLocked() && item.getLockedToastString()
                            .isNullOrEmpty().not()
                    ) {
                        ToastUtils.toast(item.getLockedToastString())
                    } else {
                        ToastUtils.toast(ResourceUtils.getString(com.melretec.main.R.string.brand_coupon_wait_receive_tips))
                    }
                }
            }
        }
    }
}
