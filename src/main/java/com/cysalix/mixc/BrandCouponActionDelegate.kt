package com.cysalix.mixc

import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeItem

/**
 * What a privilege list's coupon rows ask of their page: receive a coupon, and a receive
 * countdown that has ended.
 */
interface BrandCouponActionDelegate {
    fun onClickReceiveCoupon(data: BrandPrivilegeItem)

    fun countdownEnd(data: BrandPrivilegeItem)
}
