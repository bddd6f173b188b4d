/*
 * A list result of recommended ScanResultTicketModel items that also carries a groupCouponId,
 * which the server returns with the list.
 */
package com.melretec.scanpoint.restful;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.scanpoint.model.ScanResultTicketModel;

/**
 *
 * @desc 扫码推荐优惠券
 */
public class ScanResultTicketListResultData extends BaseRestfulListResultData<ScanResultTicketModel> {
    private String groupCouponId;

    public String getGroupCouponId() {
        return groupCouponId;
    }

    public void setGroupCouponId(String groupCouponId) {
        this.groupCouponId = groupCouponId;
    }
}
