/*
 * Holds shared string keys and integer codes for privilege types, coupon package statuses and list
 * types in one companion object. Every value is a var, so any caller can reassign it at runtime
 * and all readers see the change.
 */
package com.cysalix.mixc

class BrandPrivilegeConstants {
    companion object {

        //left 左边  right 右边  all 整个列表
        var TYPE_CARD_DIVIDER_LEFT = "left"
        var TYPE_CARD_DIVIDER_RIGHT = "right"
        var TYPE_CARD_DIVIDER_ALL = "all"

        //品牌券
        var PRIVILEGE_TYPE_BRAND_COUPON = 1
        //系统识别
        var PRIVILEGE_TYPE_SYSTEM_RECOGNITION = 2
        //专题卡
        var PRIVILEGE_TYPE_TOPIC_CARD = 3
        //抽奖券
        var PRIVILEGE_TYPE_LOTTERY = 4

        var CARD_LEVEL="cardLevel"
        var CARD_NAME="cardName"
        /**
         * The status codes that follow are not in numeric order; they cover 1 to 4 and 6 to 13,
         * with no constant for 5.
         */
        var COUPON_PACKAGE_STATUS = "couponPackageStatus"

        //可领取
        var COUPON_PACKAGE_STATUS_CAN_RECEIVE = 2
        //抽奖中
        var COUPON_PACKAGE_STATUS_DRAWING = 11
        //抽奖结束
        var COUPON_PACKAGE_STATUS_DRAW_END = 13
        //开奖待公布 
        var COUPON_PACKAGE_STATUS_DRAW_OPENED = 12
        //完结
        var COUPON_PACKAGE_STATUS_END = 6
        //已经过期
        var COUPON_PACKAGE_STATUS_EXPIRED = 9
        //未开始
        var COUPON_PACKAGE_STATUS_NO_START = 10
        //已领取
        var COUPON_PACKAGE_STATUS_RECEIVED = 4
        //已领完
        var COUPON_PACKAGE_STATUS_SOLDOUT = 3
        //待使用
        var COUPON_PACKAGE_STATUS_UNUSED = 7
        //已使用
        var COUPON_PACKAGE_STATUS_USED = 8
        //待领取
        var COUPON_PACKAGE_STATUS_WAIT_RECEIVE = 1

        var TYPE_BRAND_PRIVILEGE_LIST = "Home"
        var TYPE_COUPON_PACKAGE_LIST = "couponPackage"
        var TYPE_CHANNEL = "channel"


        /**
         * Equals PRIVILEGE_TYPE_BRAND_COUPON, so an Int holding 1 cannot tell the two apart by
         * value alone.
         */
        var TYPE_LIST_FOOTER = 1
    }
}
