/*
 * Holds one electronic card transaction as three strings, the card balance, transaction time and
 * content, each stored and returned unchanged with no parsing of the balance or time; it declares
 * Serializable.
 */
package com.melretec.main.model;

import java.io.Serializable;

public class ElectronicTradeModel implements Serializable {
    private String cardBalance;
    private String transactionTime;
    private String transactionContent;

    public String getCardBalance() {
        return cardBalance;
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

    public void setTransactionContent(String transactionContent) {
        this.transactionContent = transactionContent;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }
}
