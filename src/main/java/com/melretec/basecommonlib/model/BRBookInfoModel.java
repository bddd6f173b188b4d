/*
 * Serializable holder for a booking's order and serial numbers, whether a private room is
 * available, and how many tables need booking or queueing. The int fields are read against the
 * constants declared next to them. hasCompartment is 1 or 0. The two table counts use -1 when the
 * system does not support the service and 0 when none are needed.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class BRBookInfoModel implements Serializable {
    private String bookOrderNo;
    private String bookSerialNo;

    private int hasCompartment;
    public static final int HAS_ROOM = 1;// 有包厢
    public static final int HAS_NO_ROOM = 0;// 无包厢

    private int orderTables;//需要预定的桌子数
    private int waitTables;//需要排队的桌子数

    /**
     * WAITING_STOP and BOOKED_STOP are both -1, and the two NOT_NEED constants are both 0. Compare
     * each field with the constants named for it, since the value alone does not tell which field
     * it came from.
     */
    public static final int WAITING_STOP = -1;// 系统设置不支持排队
    public static final int WAITING_NOT_NEED = 0;// 无需排队
    public static final int BOOKED_STOP = -1;// 系统设置不支持预定
    public static final int BOOKED_NOT_NEED = 0;//无需预定桌数

    public String getBookOrderNo() {
        return bookOrderNo;
    }

    public void setBookOrderNo(String bookOrderNo) {
        this.bookOrderNo = bookOrderNo;
    }

    public String getBookSerialNo() {
        return bookSerialNo;
    }

    public void setBookSerialNo(String bookSerialNo) {
        this.bookSerialNo = bookSerialNo;
    }

    public int getHasCompartment() {
        return hasCompartment;
    }

    public void setHasCompartment(int hasCompartment) {
        this.hasCompartment = hasCompartment;
    }

    public int getOrderTables() {
        return orderTables;
    }

    public void setOrderTables(int orderTables) {
        this.orderTables = orderTables;
    }

    public int getWaitTables() {
        return waitTables;
    }

    public void setWaitTables(int waitTables) {
        this.waitTables = waitTables;
    }
}
