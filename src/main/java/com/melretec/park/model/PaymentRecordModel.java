package com.melretec.park.model;

/**
 * One parking payment in the record list: its id (the detail page's payment id), the plate, when it was paid and the amount.
 */
public class PaymentRecordModel {

    private String id;
    private String carNo;
    private String payTime;
    private String payAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
