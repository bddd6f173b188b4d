/*
 * Holds a restaurant's booking availability as three int codes, read through the bookInfo field of
 * BRShopModel; the order and wait values are meant to be checked against the BOOKED_ and WAITING_
 * constants before use.
 */
package com.cysalix.mixc.model;

import java.io.Serializable;

public class BRBookInfoModel implements Serializable {

    /**
     * Compared with HAS_ROOM and HAS_NO_ROOM; a new instance starts at 0, the no-room value.
     */
    private int hasCompartment;
    /**
     * Positive means bookable, 0 matches BOOKED_NOT_NEED and -1 matches BOOKED_STOP; the setter
     * accepts any int unchanged.
     */
    private int orderTables;
    /**
     * A positive value is both the wait flag and the queue length, e.g. 3 means three parties
     * ahead.
     */
    private int waitTables;

    /** - 没有房间 */
    public static final int HAS_NO_ROOM = 0;
    /** - 有房间 */
    public static final int HAS_ROOM = 1;

    /** - 不需要预订了 */
    public static final int BOOKED_NOT_NEED = 0;
    /** - 暂时无法预订 */
    public static final int BOOKED_STOP = -1;

    /** - 不需要等位了 */
    public static final int WAITING_NOT_NEED = 0;
    /** - 暂时无法等位 */
    public static final int WAITING_STOP = -1;

    /**
     * 是否有包厢
     *
     * @return
     */
    public int getHasCompartment() {
        return hasCompartment;
    }

    /**
     * 是否有包厢
     *
     * @param hasCompartment
     *            ，1：有，0：没有
     */
    public void setHasCompartment(int hasCompartment) {
        this.hasCompartment = hasCompartment;
    }

    /**
     * 是否可预订
     *
     * @return
     */
    public int getOrderTables() {
        return orderTables;
    }

    /**
     * 是否可预订
     *
     * @param orderTables
     *            大于0：可预订，0：不需要预订了，-1：暂时无法预订
     */
    public void setOrderTables(int orderTables) {
        this.orderTables = orderTables;
    }

    /**
     * 是否可等位
     *
     * @return
     */
    public int getWaitTables() {
        return waitTables;
    }

    /**
     * 是否可等位
     *
     * @param waitTables
     *            大于0：可等位且排队人数，0：不需要等位了，-1：暂时无法等位
     */
    public void setWaitTables(int waitTables) {
        this.waitTables = waitTables;
    }
}
