/*
 * String keys for parameters, held as compile-time constants in a companion object so every caller
 * uses the same spelling.
 */
package com.cysalix.mixc

/**
 * 参数常量
 */
class ParamsConstants {
    companion object{
        const val P_ORDER_NO = "orderNo"

        const val P_PAYTYPE = "payType"

        const val P_GBID = "gbId"

        const val P_ORDER_TYPE = "orderType"

        const val P_CONSUME_IDS = "consumeIds"

        const val P_SPU_ID = "spuId"

        const val P_SKU_ID = "skuId"

        const val P_DISCOUNT_PACKAGE_ID = "discountPackageId"

        const val P_GROUP_BUYING_ID = "groupbuyingId"

        /**
         * The key sent is the plain "remark".
         */
        const val P_GROUP_REMARK = "remark"

        const val P_REASON_TYPE = "reasonType"

        /**
         * The value is the plural "refundIds", which differs from the constant's name.
         */
        const val P_REFUNDNO = "refundIds"

        /**
         * P_NUMB ("numb") and P_NUM ("num") are separate keys; use the one the receiving side
         * reads.
         */
        const val P_NUMB = "numb"

        const val P_NUM = "num"

        const val P_SPECIDS = "specDetailIds"

        const val P_TYPE = "type"

        const val P_BASEID = "baseId"

        const val P_SERIESID = "seriesId"
    }
}
