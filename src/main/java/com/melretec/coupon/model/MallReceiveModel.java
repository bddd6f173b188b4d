/*
 * Plain holder pairing a coupon id with a receive count, both public fields.
 */
package com.melretec.coupon.model;

public class MallReceiveModel {

    //优惠券id
    public String couponId;


    //领取数量
    public int count;

}
