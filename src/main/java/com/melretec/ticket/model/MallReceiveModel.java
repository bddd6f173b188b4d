/*
 * Pairs a coupon id with a count in two public, mutable fields.
 */
package com.melretec.ticket.model;

public class MallReceiveModel {
    public String couponId;
    public int count;
}
