/*
 * Refund information of a cross-store order detail: an int refund status, plus the creation time,
 * amount and finish time, all three kept as strings. Every field has a getter only, so nothing in
 * this class changes the values once they are set.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * 跨店订单详情的退款信息；字段是读它的页面所读的那些。
 */
public class CorssSaleOrderDetailRefundModel implements Serializable {
    private int refundStatus;
    private String createTime;
    private String refundAmount;
    private String finishTime;

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getFinishTime() {
        return finishTime;
    }
}
