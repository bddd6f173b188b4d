/*
 * Describes one row of a return history list: when it was made, the money, the number of units,
 * the discount amount and the attached approval progress. Besides that data it keeps isExpand, a
 * boolean that records whether the row is expanded (true) or collapsed (false).
 */
package com.melretec.groupbuy.model;

public class ReturnGoodsRecordItemModel {
    /**
     * 退货日期
     */
    private String createTime;

    /**
     * 退货金额
     */
    private String returnMoney;
    /**
     * 退货ID
     */
    private String returnId;

    /**
     * 退货品质（份数）
     */
    private int returnQuality;

    /**
     * A double, while returnMoney is a String, so the two amounts need different handling when
     * they are shown or added together.
     */
    private double payDiscountAmount;

    /**
     * 进度
     */
    private ReturnGoodsRecordProgressModel progressModel;

    /**
     * true为展开、false为收起
     */
    private boolean isExpand;

    public String getCreateTime() {
        return createTime;
    }

    public double getPayDiscountAmount() {
        return payDiscountAmount;
    }

    /**
     * Null until setProgressModel is called; nothing creates it lazily.
     */
    public ReturnGoodsRecordProgressModel getProgressModel() {
        return progressModel;
    }

    public String getReturnId() {
        return returnId;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public int getReturnQuality() {
        return returnQuality;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setPayDiscountAmount(double payDiscountAmount) {
        this.payDiscountAmount = payDiscountAmount;
    }

    public void setProgressModel(ReturnGoodsRecordProgressModel progressModel) {
        this.progressModel = progressModel;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    public void setReturnQuality(int returnQuality) {
        this.returnQuality = returnQuality;
    }
}
