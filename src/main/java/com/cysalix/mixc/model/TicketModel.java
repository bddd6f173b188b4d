/*
 * Extends BaseTicketModle with details about claiming a ticket: when claiming begins, a count
 * limit, the claim status and way, the claimed and stock quantities, and a list of card level
 * names. Fields are declared between their accessors, and all of them are plain getters and
 * setters with no checks between quantities.
 */
package com.cysalix.mixc.model;

import java.util.List;

public class TicketModel extends BaseTicketModle {

    private String receiveBeginTime;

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

    /**
     * Declared after their accessors, which Java allows; int fields are 0 until set.
     */
    private int countLimit;
    private String receiveStatus;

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

    private String receiveWay;

    public int getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(int receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    private int receivedQuantity;
    private int stockQuantity;

    public List<String> getCardNameLevels() {
        return cardNameLevels;
    }

    public void setCardNameLevels(List<String> cardNameLevels) {
        this.cardNameLevels = cardNameLevels;
    }

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<String> cardNameLevels;

}
