/*
 * Adds coupon receiving and usage details to the ticket fields of BaseTicketModle: receive start
 * time, a count limit, status and method codes, quantities, usage times, card level names and
 * usage instructions. Times and stock are stored as unparsed strings while the limit and received
 * count are ints, so comparing them needs conversion first.
 */
package com.cysalix.mixc.model;

import java.util.List;

public class CouponInfoBean extends BaseTicketModle {
    private String receiveBeginTime;
    /**
     * An int, so an unset limit and a sent zero both read as 0.
     */
    private int countLimit;
    private String description;
    /** 优惠券领取状态:NOT_START-未开始,UNFETCHED-待领取,FETCHED-已领取,FINISHED-已结束: */
    private String receiveStatus;
    /** 优惠券领取方式：SELF_FETCH_WEB 手动领取(WEB API领取)，SHOPKEEPER_FETCH */
    private String receiveWay;

    /**
     * An int while stockQuantity is a string; relating them, e.g. 5 received of "20" stock,
     * requires parsing the stock first.
     */
    private int receivedQuantity;
    private String stockQuantity;
    private String usedBeginTime;
    private String usedEndTime;
    private List<String> cardLevelNames;

    /**
     * Stored by reference, so later edits to the list passed to the setter show here.
     */
    private List<UseInstructionsBean> useInstructions;

    public String getReceiveBeginTime() {
        return receiveBeginTime;
    }

    public void setReceiveBeginTime(String receiveBeginTime) {
        this.receiveBeginTime = receiveBeginTime;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    /**
     * Any string is accepted; the codes listed on the field aren't checked, so an unexpected value
     * passes silently.
     */
    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getReceiveWay() {
        return receiveWay;
    }

    public void setReceiveWay(String receiveWay) {
        this.receiveWay = receiveWay;
    }

    public int getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(int receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public String getUsedBeginTime() {
        return usedBeginTime;
    }

    public void setUsedBeginTime(String usedBeginTime) {
        this.usedBeginTime = usedBeginTime;
    }

    public String getUsedEndTime() {
        return usedEndTime;
    }

    public void setUsedEndTime(String usedEndTime) {
        this.usedEndTime = usedEndTime;
    }

    public List<String> getCardLevelNames() {
        return cardLevelNames;
    }

    public void setCardLevelNames(List<String> cardLevelNames) {
        this.cardLevelNames = cardLevelNames;
    }

    public List<UseInstructionsBean> getUseInstructions() {
        return useInstructions;
    }

    public void setUseInstructions(List<UseInstructionsBean> useInstructions) {
        this.useInstructions = useInstructions;
    }
}
