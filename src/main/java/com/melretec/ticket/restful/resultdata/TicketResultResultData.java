/*
 * Holds the consumed-coupon result read by getTicketResult: a version flag, the redemption details
 * in ConsumeInfo, the coupon info and the shop info.
 */
package com.melretec.ticket.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.ticket.model.CouponInfoBean;

/**
 * The sample lists consumeCode and status under couponInfo, while ConsumeInfo also declares them,
 * so read each from the object actually filled.
 */
public class TicketResultResultData extends BaseRestfulResultData {

    /**
     * isNewType : 0 // 1新版抵优券订单 0旧版
     * consumeInfo : {"qrCodeUrl":"xxx","useType":1}
     * couponInfo : {"couponName":"xxx","consumeCode": "xxx","couponPic": "xxx","couponPrice": "xxx","orderNo": "xxx","useConditionDesc": "xxx","useEndTime":"xxx","useStartTime": "xxx","status": "xxx","ticketType":"xxx"}
     * shopInfo : {"mallName":"xxx","shopFloor":"xxx","shopName":"xxx"}
     */

    private String isNewType;
    /**
     * Its useType and status take the constants defined in ConsumeInfo.
     */
    private ConsumeInfo consumeInfo;
    private CouponInfoBean couponInfo;
    private BaseShopModel shopInfo;

    /**
     * isNewType is a String, so test it against "1" or "0" as text. A value that was never set is
     * null, not "0".
     */
    public String getIsNewType() {
        return isNewType;
    }

    public void setIsNewType(String isNewType) {
        this.isNewType = isNewType;
    }

    public ConsumeInfo getConsumeInfo() {
        return consumeInfo;
    }

    public void setConsumeInfo(ConsumeInfo consumeInfo) {
        this.consumeInfo = consumeInfo;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public BaseShopModel getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(BaseShopModel shopInfo) {
        this.shopInfo = shopInfo;
    }


}
