/*
 * Holds one electronic-card transaction as four plain strings: member id, transaction content,
 * card balance and transaction time, each with a getter and a setter.
 * ElectronicTradeRecordPresenter uses it as the row type of its paged list, and because it
 * implements Serializable, whole records can go through Java serialization.
 */
package com.melretec.electroniccard.model;

import java.io.Serializable;

public class ElectronicTradeModel implements Serializable {

    private String memId;

    private String transactionContent;
    private String cardBalance;
    private String transactionTime;

    public String getCardBalance() {
        return cardBalance;
    }

    public String getMemId() {
        return memId;
    }


    public String getTransactionContent() {
        return transactionContent;
    }

    public String getTransactionTime() {
        return transactionTime;
    }


    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public void setTransactionContent(String transactionContent) {
        this.transactionContent = transactionContent;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

}
