/*
 * Holds one refund line: amount, quantity, application time and item title, all as strings, set
 * and read through plain accessors. Unlike the other result classes here it does not extend
 * BaseRestfulResultData; MultipleRefundModel holds a list of it.
 */
package com.melretec.groupbuy.restful.resultdata;

/**
 * 退款信息
 */
public class GoodsRefundResultData {
    /**
     * 退款金额
     */
    private String applyAmount;
    /**
     * 退款数量
     */
    private String applyNum;
    /**
     * 申请时间
     */
    private String applyTime;
    /**
     * 商品名称
     */
    private String title;

    public String getApplyAmount() {
        return applyAmount;
    }

    /**
     * Quantity is text, so a caller must parse it before any arithmetic.
     */
    public String getApplyNum() {
        return applyNum;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getTitle() {
        return title;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
