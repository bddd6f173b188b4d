/*
 * Pairs the repurchase records, held in the inherited list of TicketRepurchaseModel, with a single
 * couponInfo for the coupon.
 */
package com.melretec.ticket.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.ticket.model.CouponInfoBean;
import com.melretec.ticket.model.TicketRepurchaseModel;

/**
 * 抵优券复购记录列表
 */
public class TicketRepurchaseRecordListResultData extends BaseRestfulListResultData<TicketRepurchaseModel> {
    private CouponInfoBean couponInfo;

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }
}
