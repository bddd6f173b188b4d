/*
 * Holds the details of one coupon on top of the shared BaseTicketModel fields. These cover receive
 * and usage windows, limits and stock, a share flag, applicable member levels, use instructions,
 * and optional consumption and repurchase records. Every accessor reads or writes its field
 * directly with no checks or conversion. Lists and nested records are therefore handed out as the
 * same references that were set, and they stay null until set.
 */
package com.melretec.ticket.model;

import com.melretec.basecommonlib.model.BaseTicketModel;

import java.util.List;

public class CouponInfoBean extends BaseTicketModel {
    /**
     * Stored as an int rather than a boolean; the values it takes are not interpreted in this
     * class.
     */
    private int canShare;//是否可分享
    /**
     * All time fields here are plain strings; no format is parsed or checked.
     */
    private String receiveBeginTime;
    private int countLimit;
    private String description;
    private String receiveStatus;
    private String receiveWay;
    /**
     * receivedQuantity is an int while stockQuantity below is a String, so comparing them needs a
     * conversion by the caller.
     */
    private int receivedQuantity;
    private String stockQuantity;
    private String usedBeginTime;
    private String usedEndTime;
    private List<String> cardLevelNames;//适用会员
    private List<UseInstructionsBean> useInstructions;
    /**
     * Null when no consumption record has been set; getConsumeRecord returns it without a default.
     */
    private TicketConsumeModel consumeRecord;//核销信息
    private RepurchaseRecordModel repurchaseRecord;//复购记录

    public TicketConsumeModel getConsumeRecord() {
        return consumeRecord;
    }

    public void setConsumeRecord(TicketConsumeModel consumeRecord) {
        this.consumeRecord = consumeRecord;
    }

    public RepurchaseRecordModel getRepurchaseRecord() {
        return repurchaseRecord;
    }

    public void setRepurchaseRecord(RepurchaseRecordModel repurchaseRecord) {
        this.repurchaseRecord = repurchaseRecord;
    }

    public int getCanShare() {
        return canShare;
    }

    public void setCanShare(int canShare) {
        this.canShare = canShare;
    }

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

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<UseInstructionsBean> getUseInstructions() {
        return useInstructions;
    }

    public void setUseInstructions(List<UseInstructionsBean> useInstructions) {
        this.useInstructions = useInstructions;
    }
}
