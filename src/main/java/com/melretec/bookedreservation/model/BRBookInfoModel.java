/*
 * Booking and waiting figures for one shop in the shop list, with named int constants for the
 * special values of the count and room fields. The class only stores raw ints and strings; it
 * never compares them with its constants.
 */
package com.melretec.bookedreservation.model;

import java.io.Serializable;

/**
 * 商家列表中商家订座信息
 */
public class BRBookInfoModel implements Serializable {
    /**
     * 0：预定不需要等待
     */
    public static final int BOOKED_NOT_NEED = 0;
    /**
     * -1：预定已满不可预定，商家暂停营业
     */
    public static final int BOOKED_STOP = -1;
    /**
     * 0：等待不需要等待
     */
    public static final int WAITING_NOT_NEED = 0;
    /**
     * -1：等待已停止，商家暂停营业
     */
    public static final int WAITING_STOP = -1;

    /**
     * 商家是否有包间 0：无包间 1：有包间
     */
    public static final int HAS_ROOM = 1;
    /**
     * Together with HAS_ROOM, this is the pair of values expected in hasCompartment.
     */
    public static final int HAS_NO_ROOM = 0;

    private int hasCompartment;
    private String bookOrderNo;
    private String bookSerialNo;
    /**
     * 预定桌数 0 可继续预订，大于0则预订已满（不可预定，商家暂停营业）
     */
    private int orderTables;

    /**
     * 等待桌数 0 可继续等待，大于0则等待已满（不可取号）， -1 商家暂停营业
     */
    private int waitTables;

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
