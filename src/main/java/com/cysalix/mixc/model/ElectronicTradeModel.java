/*
 * Records one electronic coupon transaction, such as a top-up, purchase or rebate, with the
 * current balance and its time, all kept as unparsed strings.
 */
package com.cysalix.mixc.model;

import java.io.Serializable;

/**
 * 电子券交易信息<br />
 * 充值
 * 消费
 * 返利
 */
public class ElectronicTradeModel implements Serializable {
    // 当前余额
    private String cardBalance;
    // 交易内容<br />
    // 充值 消费 返利
    private String transactionContent;
    // 交易时间
    private String transactionTime;

    public String getCardBalance() {
        return cardBalance;
    }

    /**
     * A string, so arithmetic needs parsing first, e.g. "12.50" into a decimal type.
     */
    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getTransactionContent() {
        return transactionContent;
    }

    public void setTransactionContent(String transactionContent) {
        this.transactionContent = transactionContent;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

}
