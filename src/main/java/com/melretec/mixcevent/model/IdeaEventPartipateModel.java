/*
 * Extends the mall event sign-up data with the payment type chosen when joining a class.
 */
package com.melretec.mixcevent.model;

public class IdeaEventPartipateModel extends MallEventPartipateModel {

    /**
     * 参加课程时传递的支付方式
     */
    private int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
