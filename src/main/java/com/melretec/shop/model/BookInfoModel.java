/*
 * A plain mutable bean for one booking: two string order numbers, counts of ordered and waiting
 * tables, and a compartment flag, each read and written through its own getter and setter.
 */
package com.melretec.shop.model;

public class BookInfoModel {
    /**
     * Neither constant is read in this class; an int field that was never set reads 0, which
     * equals WAITING_NOT_NEED.
     */
    public final static int WAITING_STOP = -1;
    public final static int WAITING_NOT_NEED = 0;

    private String bookOrderNo;  // 预约单号
    private String bookSerialNo; // 预约单流水号

    public String getBookOrderNo() {
        return bookOrderNo;
    }

    public String getBookSerialNo() {
        return bookSerialNo;
    }

    public int getHasCompartment() {
        return hasCompartment;
    }

    public int getOrderTables() {
        return orderTables;
    }

    public int getWaitTables() {
        return waitTables;
    }

    private int orderTables;
    private int waitTables;
    private int hasCompartment;

    public void setBookOrderNo(String bookOrderNo) {
        this.bookOrderNo = bookOrderNo;
    }

    public void setBookSerialNo(String bookSerialNo) {
        this.bookSerialNo = bookSerialNo;
    }

    public void setHasCompartment(int hasCompartment) {
        this.hasCompartment = hasCompartment;
    }

    public void setOrderTables(int orderTables) {
        this.orderTables = orderTables;
    }

    public void setWaitTables(int waitTables) {
        this.waitTables = waitTables;
    }
}
