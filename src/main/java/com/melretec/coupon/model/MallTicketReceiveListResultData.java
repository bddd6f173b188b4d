/*
 * Adds the event's header fields to the library's list result, whose items are
 * MallTicketReceiveModel coupons; there are getters only, so nothing here sets these fields.
 */
package com.melretec.coupon.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

import java.util.List;

/**
 * A mall-coupon event (v1/mallCoupon/receiveList): its coupons, title, pictures, usage notes and
 * the amount the member may still take.
 */
public class MallTicketReceiveListResultData extends BaseRestfulListResultData<MallTicketReceiveModel> {
    private String eventTitle;
    private String subTitle;
    private String bgImgUrl;
    private String headImgUrl;
    /**
     * 0 until filled; held as a float, so money values are approximate.
     */
    private float availableAmount;
    /**
     * null rather than empty until filled, since it has no initial list.
     */
    private List<UseInstructionsBean> useInstructions;

    public String getEventTitle() {
        return eventTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public float getAvailableAmount() {
        return availableAmount;
    }

    public List<UseInstructionsBean> getUseInstructions() {
        return useInstructions;
    }
}
