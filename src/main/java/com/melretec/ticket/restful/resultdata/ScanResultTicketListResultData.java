/*
 * Extends the generic list result of scan-result ticket models with one extra groupCouponId string
 * kept alongside the list.
 */
package com.melretec.ticket.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.ticket.model.ScanResultTicketModel;

public class ScanResultTicketListResultData extends BaseRestfulListResultData<ScanResultTicketModel> {

    private String groupCouponId;

    public String getGroupCouponId() {
        return groupCouponId;
    }

    public void setGroupCouponId(String groupCouponId) {
        this.groupCouponId = groupCouponId;
    }
}
