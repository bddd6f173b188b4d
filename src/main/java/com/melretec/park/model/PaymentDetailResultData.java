/*
 * Result data for one parking payment's detail. Money amounts are kept as strings as received, the
 * parking time is in whole seconds, and payWay and hasParkingService are int codes. When a valet
 * order is involved, parkingOrder holds it as a ParkServiceOrderInfoResultData extended with the
 * member's service evaluation.
 */
package com.melretec.park.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * One parking payment: amounts, duration, pay way and trade number; with parking service (hasParkingService 1) the valet order.
 */
public class PaymentDetailResultData extends BaseRestfulResultData {

    /**
     * Amounts stay strings, so callers can show them as sent but must parse them before doing any
     * arithmetic.
     */
    private String payAmount;
    /**
     * Whole seconds, so 5400 means 1 hour 30 minutes.
     */
    private int parkingSeconds;
    private String parkingFee;
    private String discountAmount;
    private String serviceFee;
    /**
     * Treated as a flag, and only the value 1 is tied to a valet order. Nothing in this class
     * interprets other values.
     */
    private int hasParkingService;
    private String spaceNo;
    private int payWay;
    private String tradeNo;
    /**
     * Stays null until it is set, so callers should check hasParkingService and null before using
     * it.
     */
    private ParkingOrderBean parkingOrder;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public int getParkingSeconds() {
        return parkingSeconds;
    }

    public void setParkingSeconds(int parkingSeconds) {
        this.parkingSeconds = parkingSeconds;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getHasParkingService() {
        return hasParkingService;
    }

    public void setHasParkingService(int hasParkingService) {
        this.hasParkingService = hasParkingService;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public ParkingOrderBean getParkingOrder() {
        return parkingOrder;
    }

    public void setParkingOrder(ParkingOrderBean parkingOrder) {
        this.parkingOrder = parkingOrder;
    }

    /**
     * The valet order of the payment and what the member said about its service.
     */
    public static class ParkingOrderBean extends ParkServiceOrderInfoResultData {

        /**
         * Inherits every order field from ParkServiceOrderInfoResultData and adds only this text.
         */
        private String serviceEvaluation;

        public String getServiceEvaluation() {
            return serviceEvaluation;
        }

        public void setServiceEvaluation(String serviceEvaluation) {
            this.serviceEvaluation = serviceEvaluation;
        }
    }
}
