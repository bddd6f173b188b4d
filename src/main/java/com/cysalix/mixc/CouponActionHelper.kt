package com.cysalix.mixc

import android.content.Context
import android.text.TextUtils
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeItem

/**
 * Shared state and actions of the privilege pages.
 */
object CouponActionHelper {
    /** How far each card level's list has collapsed its header, by card name. */
    @JvmField
    val offsetMap: MutableMap<String, Int> = HashMap()

    /** Opens the privilege's own page. */
    @JvmStatic
    fun handleAction(item: BrandPrivilegeItem, context: Context) {
        if (!TextUtils.isEmpty(item.jumpUrl)) {
            PublicMethod.onCustomClick(context, item.jumpUrl)
        }
    }

    /** A received, used, expired or not yet open coupon opens its page too. */
    @JvmStatic
    fun handleCouponClick(item: BrandPrivilegeItem, context: Context) {
        handleAction(item, context)
    }
}
