/*
 * Wraps the coupon package reply. Besides the list inherited from the base list type, it holds a
 * second, separate couponInfos list of the same model type.
 */
package com.melretec.ticket.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.ticket.model.TicketPackageModel;

import java.util.List;

public class TicketPackageListResultData extends BaseRestfulListResultData<TicketPackageModel> {
    private List<TicketPackageModel> couponInfos;

    public List<TicketPackageModel> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(List<TicketPackageModel> couponInfos) {
        this.couponInfos = couponInfos;
    }
}
